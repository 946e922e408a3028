/*
 * Closes the dialog whose button was pressed and does nothing else. INSTANCE can be shared because
 * the listener has no fields.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class DismissMapClickListener implements DialogInterface.OnClickListener {
    public static final DismissMapClickListener INSTANCE = new DismissMapClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

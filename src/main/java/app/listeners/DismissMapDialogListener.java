/*
 * Button listener that only dismisses the dialog; the button index is ignored and no activity
 * state is touched.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class DismissMapDialogListener implements DialogInterface.OnClickListener {
    /**
     * One stateless instance is reused for every dialog it is set on.
     */
    public static final DismissMapDialogListener INSTANCE = new DismissMapDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

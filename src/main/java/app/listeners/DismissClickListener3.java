/*
 * A dialog button listener that only dismisses the dialog; its stateless shared INSTANCE can serve
 * any number of dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class DismissClickListener3 implements DialogInterface.OnClickListener {
    public static final DismissClickListener3 INSTANCE = new DismissClickListener3();

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog it is attached to, whatever button index is
 * passed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance can be set on any number of dialogs.
     */
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; one shared
 * instance serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener {

    public static final DismissDialogListener4 INSTANCE = new DismissDialogListener4();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

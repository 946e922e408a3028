/*
 * Dismisses the clicked dialog and ignores which button fired; it keeps no fields.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * The single shared instance; no per-dialog state exists that would need new ones.
     */
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

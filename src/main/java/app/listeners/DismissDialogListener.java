/*
 * Closes whichever dialog was clicked, whatever the button index, through one shared stateless
 * instance usable by any dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener{
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int defValue) {
        dialog.dismiss();
    }
}

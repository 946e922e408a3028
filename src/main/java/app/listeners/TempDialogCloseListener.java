/*
 * Shared singleton click listener that dismisses the dialog on any button, since the button index
 * is not used.
 */
package app.listeners;

import android.content.DialogInterface;

public final class TempDialogCloseListener implements DialogInterface.OnClickListener {
    public static final TempDialogCloseListener INSTANCE = new TempDialogCloseListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

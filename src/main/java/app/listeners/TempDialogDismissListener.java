/*
 * Shared singleton click listener that closes its dialog whichever button fired, because the index
 * argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

public final class TempDialogDismissListener implements DialogInterface.OnClickListener {
    public static final TempDialogDismissListener INSTANCE = new TempDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

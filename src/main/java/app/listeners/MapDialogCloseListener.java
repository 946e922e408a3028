/*
 * Shared singleton click listener that dismisses the dialog whichever button was pressed, since
 * the button index is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

public final class MapDialogCloseListener implements DialogInterface.OnClickListener {
    public static final MapDialogCloseListener INSTANCE = new MapDialogCloseListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

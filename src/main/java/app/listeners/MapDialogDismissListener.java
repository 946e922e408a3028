/*
 * Shared singleton click listener that closes its dialog on any button press, ignoring which
 * button index was passed in.
 */
package app.listeners;

import android.content.DialogInterface;

public final class MapDialogDismissListener implements DialogInterface.OnClickListener {
    public static final MapDialogDismissListener INSTANCE = new MapDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

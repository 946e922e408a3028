/*
 * Closes the main activity's stored dialog when a dialog button is clicked, rather than the dialog
 * instance passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class MainDialogDismissListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // activity.dialog must be non-null when the click arrives, or this throws.
        this.activity.dialog.dismiss();
    }
}

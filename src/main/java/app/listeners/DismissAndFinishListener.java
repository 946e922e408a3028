/*
 * Dialog click handler that dismisses the TmpActivity's dialog and then finishes that activity,
 * whichever button index was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {

    public final TmpActivity activity;

    public DismissAndFinishListener(TmpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.dialog.dismiss();
        activity.finish();
    }
}

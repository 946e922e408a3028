/*
 * A dialog button listener that only dismisses the dialog; its stateless shared INSTANCE can serve
 * any number of dialogs.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class DetailDismissListener implements DialogInterface.OnClickListener {
    public static final DetailDismissListener INSTANCE = new DetailDismissListener();

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Shared stateless dialog button handler that only dismisses the dialog it belongs to, so any
 * dialog can reuse INSTANCE.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class DismissClickListener5 implements DialogInterface.OnClickListener {

    public static final DismissClickListener5 INSTANCE = new DismissClickListener5();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

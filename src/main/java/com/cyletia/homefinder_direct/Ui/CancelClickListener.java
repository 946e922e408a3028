/*
 * Closes the save-location dialog from its negative button, through the dialog field that
 * MenuClickListener set on the activity before showing it.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final DialogShowListener dialogListener;
    public CancelClickListener(DialogShowListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View view) {
        dialogListener.menu.activity.dialog.dismiss();
    }
}

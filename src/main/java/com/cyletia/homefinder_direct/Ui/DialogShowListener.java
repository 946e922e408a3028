/*
 * Runs when the save-location dialog appears and gives its two buttons their click handlers,
 * passing itself along so they can reach the activity and the title field.
 */
package com.cyletia.homefinder_direct.Ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

public class DialogShowListener implements DialogInterface.OnShowListener {

    public final MenuClickListener menu;
    public final EditText text;

    public DialogShowListener(MenuClickListener menuClickListener, EditText editText) {
        this.menu = menuClickListener;
        this.text = editText;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns the buttons only once the dialog is shown, which is why this is done
        // in onShow rather than earlier.
        Button positiveButton = menu.activity.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new SaveLocationClickListener(this));

        Button negativeButton = menu.activity.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }
}

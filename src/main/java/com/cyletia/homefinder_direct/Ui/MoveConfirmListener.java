package com.cyletia.homefinder_direct.Ui;

import android.content.DialogInterface;

import d.h.b.b.i.a.s23;

/**
 * Moves the camera to the chosen city at zoom 13; selectedPosition is only set once a city has
 * been selected.
 */
public class MoveConfirmListener implements DialogInterface.OnClickListener {

    public final MenuClickListener menu;

    public MoveConfirmListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.activity.map.b(s23.i(menu.activity.selectedPosition, 13));
    }
}

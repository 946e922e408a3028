/*
 * Flies the map to the city chosen in the region dialog at zoom 13, the lowest zoom at which the
 * first search category runs.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.content.DialogInterface;



public class MoveConfirmListener implements DialogInterface.OnClickListener {

    public final MenuClickListener menu;

    public MoveConfirmListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(menu.activity.selectedPosition, 13));
    }
}

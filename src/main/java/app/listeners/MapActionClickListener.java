/*
 * Dialog button handler that animates the MapActivity's googleMap to activity.pendingLatLng while
 * keeping the current zoom. pendingLatLng must be set before the button is pressed.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.MapActivity;



public final class MapActionClickListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(activity.pendingLatLng));
    }

    public MapActionClickListener(MapActivity activity) {
        this.activity = activity;
    }
}

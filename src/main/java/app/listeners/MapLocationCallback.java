/*
 * Centers the map activity's GoogleMap on each location update, moving the camera instantly
 * without animation.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.Ui.MapActivity;



public class MapLocationCallback extends com.google.android.gms.location.LocationCallback {

    private final MapActivity activity;

    public MapLocationCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the first location in the result's list is used. A null entry leaves the camera
        // where it was.
        Location lastLocation = locationResult.getLocations().get(0);
        if (lastLocation != null) {
            activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
        }
    }
}

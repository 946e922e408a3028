package app.listeners;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import d.h.b.b.i.a.s23;

public class MapLocationCallback extends d.h.b.b.j.b_2 {

    private final MapActivity activity;

    public MapLocationCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(LocationResult locationResult) {
        // Only the first location in the result is used; the check below skips a null entry.
        Location lastLocation = locationResult.m.get(0);
        if (lastLocation != null) {
            // Moves the camera straight to the user's position.
            activity.googleMap.g(s23.h(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
        }
    }
}

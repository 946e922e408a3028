package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

import app.model.ListingMarker;

/**
 * Holds the MapsActivity for marker callbacks. No methods are defined here.
 */
public class MapsMarkerCallback implements d.h.f.a.d.c_2.c_3<ListingMarker> {
    public final MapsActivity activity;
    public MapsMarkerCallback(MapsActivity activity) {
        this.activity = activity;
    }
}

package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

import app.model.ListingMarker;

/**
 * Holds the MapsActivity for marker callbacks. No methods are defined here.
 */
public class MapsMarkerCallback implements com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ListingMarker> {
    public final MapsActivity activity;
    public MapsMarkerCallback(MapsActivity activity) {
        this.activity = activity;
    }
}

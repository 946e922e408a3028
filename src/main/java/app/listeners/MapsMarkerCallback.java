package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

import app.model.ListingMarker;

/**
 * A tap on a complex's marker brings its card into view; its info window shows as usual.
 */
public class MapsMarkerCallback implements com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ListingMarker> {
    public final MapsActivity activity;
    public MapsMarkerCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClusterItemClick(ListingMarker item) {
        activity.mPagerRV.scrollToPosition(activity.houses.indexOf(item.listing));
        return false;
    }
}

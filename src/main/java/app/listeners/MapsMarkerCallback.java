package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

import app.model.ListingMarker;

/**
 * A tap on a complex's marker brings its card and its address into view; its info window shows as usual.
 */
public class MapsMarkerCallback implements com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<ListingMarker> {
    public final MapsActivity activity;
    public MapsMarkerCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClusterItemClick(ListingMarker item) {
        activity.mPagerRV.scrollToPosition(activity.houses.indexOf(item.listing));
        // The jump reports no scroll state, so the address is set here as AddressScrollListener would.
        if (activity.mSpinner1.getSelectedItemPosition() == 0) {
            activity.mAddressTV.setText(item.listing.address);
        }
        return false;
    }
}

/*
 * Gives the clustering library a fixed map position for one Listing2 and keeps a reference to that
 * listing.
 */
package app.model;

import com.google.android.gms.maps.model.LatLng;

// Map cluster item wrapping a listing's position
public class ListingMarker implements com.google.maps.android.clustering.ClusterItem {

    public final LatLng position;
    public Listing2 listing;

    /**
     * A null listing throws here, because its coordinates are read at once.
     */
    public ListingMarker(Listing2 listing) {
        this.listing = listing;
        // The position is fixed at construction, so later changes to the listing's lat or lng do
        // not move the item.
        this.position = new LatLng(listing.getLatLng().latitude, listing.getLatLng().longitude);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}

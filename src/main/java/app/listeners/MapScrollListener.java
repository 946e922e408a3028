package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.MapActivity;



/**
 * Reacts only when a scroll comes to rest, not on every scrolled pixel.
 */
public class MapScrollListener extends RecyclerView.OnScrollListener {

    private final MapActivity activity;

    public MapScrollListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The card shown (first completely visible) is used for markers, the list lookup and the camera move;
        // at -1 nothing is done, so an empty or unsettled list never indexes listHouses.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.itemLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
            activity.refreshMarkers(activity.itemLayoutManager.findFirstCompletelyVisibleItemPosition());
            // While tab 2 is active, also move the map camera to the visible item
            if (activity.bottomBar.getItemActiveIndex() == 2) {
                activity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(activity.listHouses.get(activity.itemLayoutManager.findFirstCompletelyVisibleItemPosition()).getLatLng()));
            }
        }
    }
}

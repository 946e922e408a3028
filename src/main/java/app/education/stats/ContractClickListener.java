/*
 * Handles a click on a tour row of TourDetailFragment. The holder's adapter position selects the
 * tour from markerTours and the marker at the same index. The map camera is then animated to that
 * tour's coordinates.
 */
package app.education.stats;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.View;



public final class ContractClickListener implements View.OnClickListener {
    public final TourDetailFragment.TourAdapter adapter;
    public final TourDetailFragment.TourAdapter.TourViewHolder holder;

    public ContractClickListener(TourDetailFragment.TourAdapter adapter, TourDetailFragment.TourAdapter.TourViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        var f = adapter.fragment;
        var h = holder;
        var position = h.getAdapterPosition();
        // Position comes from the holder, so it indexes markerTours and markers, which must be
        // kept the same length and order.
        f.selectedTour = f.markerTours.get(position);
        // An empty timeText means no image to fetch, so markerDrawable is cleared and the info
        // window opens right away. Otherwise Glide loads timeText into a MarkerImageTarget that
        // carries the same position.
        if ( f.selectedTour.timeText.equals("") ){
            f.markerDrawable = null;
            f.markers.get(position).showInfoWindow();
        }else{
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(f.context);
            com.bumptech.glide.RequestBuilder requestBuilder = requestManager.load(f.selectedTour.timeText);
            MarkerImageTarget target = new MarkerImageTarget(f, position);
            requestBuilder.into(target);
        }
        f.googleMap.animateCamera(CameraUpdateFactory.newLatLng(f.selectedTour.getLatLng()));   // 목적지 좌표
    }
}

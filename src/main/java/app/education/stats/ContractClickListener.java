package app.education.stats;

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
        var position = h.e();
        // Position comes from the holder, so it indexes visibleTours and markers, which must be
        // kept the same length and order.
        f.selectedTour = f.visibleTours.get(position);
        // An empty timeText means no image to load, so the marker is acted on at once instead of
        // after the image arrives.
        if ( f.selectedTour.timeText.equals("") ){
            f.markerDrawable = null;
            f.markers.get(position).d();
        }else{
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.f(f.context);
            com.bumptech.glide.RequestBuilder requestBuilder = requestManager.j(f.selectedTour.timeText);
            MarkerImageTarget target = new MarkerImageTarget(f, position);
            requestBuilder.w(target, null, requestBuilder, com.bumptech.glide.util.Executors.a);
        }
        // The camera moves right away, without waiting for the image load to finish.
        f.googleMap.b(CameraUpdateFactory.newLatLng(f.selectedTour.getLatLng()));   // 목적지 좌표
    }
}

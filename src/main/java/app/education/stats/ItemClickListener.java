/*
 * Handles a click on an apartment row of NearbyMapFragment. The holder's adapter position picks
 * the apartment from nearApartments and the marker at the same index, opens that marker's info
 * window and animates the camera to the apartment. nearApartments and markers must share order and
 * length.
 */
package app.education.stats;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.View;



public final class ItemClickListener implements View.OnClickListener {
    public final NearbyMapFragment.ApartmentAdapter owner;
    public final NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public ItemClickListener(NearbyMapFragment.ApartmentAdapter owner, NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        var owner = this.owner;
        var holder = this.holder;
        var f = owner.fragment;
        var h = holder;
        var position = h.getAdapterPosition();
        f.clickedApartment = f.nearApartments.get(position);
        f.markers.get(position).showInfoWindow();
        f.googleMap.animateCamera(CameraUpdateFactory.newLatLng(f.clickedApartment.getLatLng()));   // 목적지 좌표
    }
}

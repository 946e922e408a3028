/*
 * Handles a long click on the same apartment rows. It records the apartment at the holder's
 * position as clickedApartment and passes it to openDetail on the host, so hostContext must be a
 * DetailActivity.
 */
package app.education.stats;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final NearbyMapFragment.ApartmentAdapter owner;
    public final NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder;

    public ItemLongClickListener(NearbyMapFragment.ApartmentAdapter owner, NearbyMapFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        var owner = this.owner;
        var holder = this.holder;
        var f = owner.fragment;
        var h = holder;
        var position = h.getAdapterPosition();
        f.clickedApartment = f.nearApartments.get(position);

        ((DetailActivity)f.hostContext).openDetail(f.clickedApartment);

        // Returning false reports the long click as not consumed.
        return false;
    }
}

/*
 * Sends a tap on an ApartmentAdapter2 row to SearchActivity's selectApartment as an apartment
 * object. Adapter position 3 selects apartments.get(2) because adapter positions run one ahead of
 * the list.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.SearchActivity;

public final class SearchItemClickListener implements View.OnClickListener {
    public final ApartmentAdapter2 owner;
    public final ApartmentAdapter2.ApartmentViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((SearchActivity) this.owner.context).selectApartment(this.owner.apartments.get(this.holder.getAdapterPosition() - 1));
    }

    public SearchItemClickListener(ApartmentAdapter2 apartmentAdapter2, ApartmentAdapter2.ApartmentViewHolder viewHolder) {
        this.owner = apartmentAdapter2;
        this.holder = viewHolder;
    }
}

/*
 * Forwards a tap on a SimpleApartmentAdapter row to the hosting MapActivity, passing the holder's
 * adapter position as read at tap time. The adapter's context must be a MapActivity or the cast
 * throws.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class AuctionItemClickListener implements View.OnClickListener {
    public final SimpleApartmentAdapter owner;
    public final SimpleApartmentAdapter.SimpleApartmentViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((MapActivity) this.owner.context).onListItemClick(this.holder.getAdapterPosition());
    }

    public AuctionItemClickListener(SimpleApartmentAdapter simpleApartmentAdapter, SimpleApartmentAdapter.SimpleApartmentViewHolder viewHolder) {
        this.owner = simpleApartmentAdapter;
        this.holder = viewHolder;
    }
}

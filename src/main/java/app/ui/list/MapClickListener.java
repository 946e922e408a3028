/*
 * Passes the clicked row's current adapter position to the MapActivity that owns the adapter.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapActivity;

// 클릭한 항목의 위치를 MapActivity에 전달
public final class MapClickListener implements View.OnClickListener {

    public final AuctionListAdapter2 owner;

    public final AuctionListAdapter2.AuctionViewHolder holder;

    /**
     * The position is read at click time, and the owner's context must be a MapActivity.
     */
    @Override
    public final void onClick(View view) {
        ((MapActivity) owner.context).onListItemClick(holder.getAdapterPosition());
    }

    public MapClickListener(AuctionListAdapter2 owner, AuctionListAdapter2.AuctionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}

/*
 * Passes the clicked row's current adapter position to the TempActivity that owns the adapter.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TempActivity;

// 클릭한 항목의 위치를 TempActivity에 전달
public final class TempItemClickListener implements View.OnClickListener {

    public final AuctionAdapter4 owner;

    public final AuctionAdapter4.AuctionViewHolder holder;

    /**
     * The position is read at click time, and the owner's context must be a TempActivity.
     */
    @Override
    public final void onClick(View view) {
        ((TempActivity) owner.context).selectAuction(holder.getAdapterPosition());
    }

    public TempItemClickListener(AuctionAdapter4 owner, AuctionAdapter4.AuctionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}

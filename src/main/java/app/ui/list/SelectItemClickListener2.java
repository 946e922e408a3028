/*
 * Click handler for AuctionAdapter rows. It stores the item at the holder's current adapter
 * position in TempActivity.auctionItem, then asks the activity to show its auction dialog.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TempActivity;

public final class SelectItemClickListener2 implements View.OnClickListener {

    public final AuctionAdapter adapter;

	public final AuctionAdapter.AuctionViewHolder holder;

    @Override public final void onClick(View view) {

        TempActivity activity = (TempActivity)adapter.context;
        // Assigned before showAuctionDialog is called, so the field already holds the clicked item
        // when the dialog opens. The adapter's context must be a TempActivity, or the cast throws.
        activity.auctionItem = adapter.items.get(holder.getAdapterPosition());
        activity.showAuctionDialog();
    }

    public SelectItemClickListener2(AuctionAdapter adapter, AuctionAdapter.AuctionViewHolder holder) {

        super();
        this.adapter = adapter;
        this.holder = holder;

    }

}

package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

/**
 * Selects the tapped item in the chart fragment of TmpActivity.
 */
public final class TmpScrollClickListener implements View.OnClickListener {

    public final AuctionAdapter2 adapter;

	public final AuctionAdapter2.AuctionViewHolder holder;

    @Override public final void onClick(View view) {
        AuctionAdapter2 adapter = this.adapter;
		AuctionAdapter2.AuctionViewHolder holder = this.holder;
        ((TmpActivity)adapter.context).chartFragment.selectItem(holder.e() - 1);
    }

    public TmpScrollClickListener(AuctionAdapter2 adapter, AuctionAdapter2.AuctionViewHolder holder) {

        super();
        this.adapter = adapter;
        this.holder = holder;

    }

}

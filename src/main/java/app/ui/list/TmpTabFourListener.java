package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

/**
 * Switches the chart fragment to tab 4.
 */
public final class TmpTabFourListener implements View.OnClickListener {

	public final AuctionAdapter2.AuctionViewHolder holder;

    @Override public final void onClick(View view) {
        ((TmpActivity)holder.adapter.context).chartFragment.selectTab(4);
    }

    public TmpTabFourListener(AuctionAdapter2.AuctionViewHolder holder) {

        super();
        this.holder = holder;

    }

}

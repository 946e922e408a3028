/*
 * Click handler that opens the chartFragment filter dialog of the TmpActivity with argument 1.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class TmpTabOneListener implements View.OnClickListener {

	/**
	 * Only the holder is kept. Its adapter's context is used and must be a TmpActivity, or the
	 * cast throws.
	 */
	public final TabPagerAdapter.AuctionViewHolder holder;

    @Override public final void onClick(View view) {
        ((TmpActivity)holder.adapter.context).chartFragment.showFilterDialog(1);
    }

    public TmpTabOneListener(TabPagerAdapter.AuctionViewHolder holder) {

        super();
        this.holder = holder;

    }

}

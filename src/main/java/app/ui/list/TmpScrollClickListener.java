/*
 * Forwards a click on a TabPagerAdapter row to chartFragment.selectItem of the TmpActivity,
 * passing the holder's current adapter position minus one.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class TmpScrollClickListener implements View.OnClickListener {

    public final TabPagerAdapter adapter;

	/**
	 * Position is read when the click happens: position 1 selects index 0, and NO_POSITION (-1)
	 * would pass -2.
	 */
	public final TabPagerAdapter.AuctionViewHolder holder;

    @Override public final void onClick(View view) {
        ((TmpActivity)adapter.context).chartFragment.selectItem(holder.getAdapterPosition() - 1);
    }

    public TmpScrollClickListener(TabPagerAdapter adapter, TabPagerAdapter.AuctionViewHolder holder) {

        super();
        this.adapter = adapter;
        this.holder = holder;

    }

}

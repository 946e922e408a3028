/*
 * Opens the chart fragment's filter dialog with argument 5 on click, reaching the TmpActivity
 * through the holder's adapter context, which must be one or the cast throws.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class TabFiveClickListener implements View.OnClickListener  {
    public final TabPagerAdapter.AuctionViewHolder holder;
    public TabFiveClickListener(TabPagerAdapter.AuctionViewHolder _holder) {
        holder = _holder;
    }
    @Override public final void onClick(View view) {
        TmpActivity activity_t = (TmpActivity) holder.adapter.context;
        activity_t.chartFragment.showFilterDialog(5);
    }
}

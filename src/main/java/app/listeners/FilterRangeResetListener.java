/*
 * Dialog button handler that stores the seekbar's selected minimum and maximum in preferences,
 * under a key pair chosen by filterType, then reapplies the fragment's filters. The minimum is
 * written first, and the value putSeekbarMin returns is passed to putSeekbarMax.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util.StringUtils;

/**
 * 레인지 시크바 값 적용 클릭 리스너
 */
public final class FilterRangeResetListener implements DialogInterface.OnClickListener {
	public final AuctionListFragment activity;
	public final int filterType;
	public FilterRangeResetListener(AuctionListFragment activity, int filterType) {
		this.activity = activity;
		this.filterType = filterType;
	}
	@Override public final void onClick(final DialogInterface d, final int i) {
		// Types 1 and 2 are area pairs, 3 and 4 are price pairs, and 5 is the year pair; any other
		// value writes nothing but still applies the filters.
		switch(filterType) {
		case 1:
		{
			StringUtils.putSeekbarMax(activity.rangeSeekbar, StringUtils.putSeekbarMin(activity.rangeSeekbar, activity.prefs.edit(), "pref_area_1_min_list"), "pref_area_1_max_list");
			break;
		}
		case 2:
		{
			StringUtils.putSeekbarMax(activity.rangeSeekbar, StringUtils.putSeekbarMin(activity.rangeSeekbar, activity.prefs.edit(), "pref_area_2_min_list"), "pref_area_2_max_list");
			break;
		}
		case 3:
		{
			StringUtils.putSeekbarMax(activity.rangeSeekbar, StringUtils.putSeekbarMin(activity.rangeSeekbar, activity.prefs.edit(), "pref_price_1_min_list"), "pref_price_1_max_list");
			break;
		}
		case 4:
		{
			StringUtils.putSeekbarMax(activity.rangeSeekbar, StringUtils.putSeekbarMin(activity.rangeSeekbar, activity.prefs.edit(), "pref_price_2_min_list"), "pref_price_2_max_list");
			break;
		}
		case 5:
			StringUtils.putSeekbarMax(activity.rangeSeekbar, StringUtils.putSeekbarMin(activity.rangeSeekbar, activity.prefs.edit(), "pref_year_auction_min_list"), "pref_year_auction__max_list");
			break;
		}
		// This runs for every type, so the list is filtered again after each click.
		activity.applyFilters();
	}
}

package app.listeners;

import android.content.DialogInterface;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

/**
 * 세대수 범위 설정 클릭 리스너
 */
public final class HouseholdRangeListener implements DialogInterface.OnClickListener {
	/**
	 * Activity whose prefs, chip and map query this listener updates.
	 */
	public final MapActivity activity;
	public final CrystalRangeSeekbar seekBar;
	public HouseholdRangeListener(MapActivity activity, CrystalRangeSeekbar seekbar) {
		this.activity = activity;
		this.seekBar = seekbar;
	}
	@Override public final void onClick(final DialogInterface d, final int i) {
		// Both seekbar ends are saved before any chip text is built, because the branches below
		// read the range back from prefs.
		StringUtils.putSeekbarMax(seekBar, StringUtils.putSeekbarMin(seekBar, activity.prefs.edit(), "pref_household_min_map"), "pref_household_max_map");
		// 0 and 5000 are the open ends of the range. When both ends are open, the chip shows its
		// default label.
		if(activity.prefs.getInt("pref_household_min_map", 0) == 0 && activity.prefs.getInt("pref_household_max_map", 5000) == 5000) activity.chipHousehold.setText(activity.getString(R.string.chip_sort4));
		else if(activity.prefs.getInt("pref_household_min_map", 0) == 0) StringUtils.setFormattedText("%,d", new Object[]{activity.prefs.getInt("pref_household_max_map", 5000)}, new StringBuilder(), "세대 이하", activity.chipHousehold);
		else if(activity.prefs.getInt("pref_household_max_map", 5000) == 5000) StringUtils.setFormattedText("%,d", new Object[]{activity.prefs.getInt("pref_household_min_map", 0)}, new StringBuilder(), "세대 이상", activity.chipHousehold);
		else StringUtils.setFormattedText("%,d", new Object[]{activity.prefs.getInt("pref_household_max_map", 5000)}, new StringBuilder().append(String.format("%,d", activity.prefs.getInt("pref_household_min_map", 0))).append("~"), "세대", activity.chipHousehold);
		// The map is refetched only after the range is saved, so the query sees the new bounds.
		activity.fetchMapHouses();
	}
}

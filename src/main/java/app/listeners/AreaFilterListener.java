/*
 * Saves the area range from a range seek bar into preferences when the dialog button is pressed.
 * It then rebuilds the area chip label from the stored values and asks the map activity to refresh
 * its list. The label takes one of four forms, depending on whether each end still sits at its
 * default bound of 0 or 300.
 */
package app.listeners;

import android.content.DialogInterface;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

public final class AreaFilterListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;
    public final CrystalRangeSeekbar seekBar;

    public AreaFilterListener(MapActivity activity, CrystalRangeSeekbar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The min helper's result is passed straight into the max helper, so both keys are written
        // through the editor taken here, min first.
        StringUtils.putSeekbarMax(this.seekBar, StringUtils.putSeekbarMin(this.seekBar, this.activity.prefs.edit(), "pref_area_2_min_map"), "pref_area_2_max_map");
        // Reads default to 0 and 300, so an unsaved key counts as an open end. For example, min 0
        // with max 120 skips this branch and takes the next one with the "or less" (이하) suffix.
        if (this.activity.prefs.getInt("pref_area_2_min_map", 0) == 0 && this.activity.prefs.getInt("pref_area_2_max_map", 300) == 300) {
            this.activity.chipAuctionArea2.setText(this.activity.getString(R.string.chip_sort34));
        } else if (this.activity.prefs.getInt("pref_area_2_min_map", 0) == 0) {
            this.activity.chipAuctionArea2.setText(StringUtils.rangeText(this.activity.prefs, "pref_area_2_max_map", 300, new StringBuilder(), "\u33a1 이하"));
        } else if (this.activity.prefs.getInt("pref_area_2_max_map", 300) == 300) {
            this.activity.chipAuctionArea2.setText(StringUtils.rangeText(this.activity.prefs, "pref_area_2_min_map", 0, new StringBuilder(), "\u33a1 이상"));
        } else {
            StringBuilder builder = new StringBuilder();
            // The same builder is passed to both calls, so the min value and "~" come before the
            // max value and its unit.
            StringUtils.rangeText(this.activity.prefs, "pref_area_2_min_map", 0, builder, "~");
            this.activity.chipAuctionArea2.setText(StringUtils.rangeText(this.activity.prefs, "pref_area_2_max_map", 300, builder, "\u33a1"));
        }

        this.activity.refreshList();
    }
}

/*
 * Saves an area range chosen in a range seekbar dialog into shared preferences, relabels the map
 * activity's area chip from the stored bounds, and refreshes the activity's list. The bounds 0 and
 * 300 are also the defaults used when reading back, and they count as open ends.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

public final class AreaRangeClickListener implements DialogInterface.OnClickListener {
    public final MapActivity mapActivity;
    public final CrystalRangeSeekbar rangeSeekbar;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MapActivity _this = mapActivity;
        // The editor returned by putSeekbarMin is passed on to putSeekbarMax, so both bounds go
        // through one editor before the reads below.
        StringUtils.putSeekbarMax(rangeSeekbar, StringUtils.putSeekbarMin(rangeSeekbar, _this.prefs.edit(), "pref_area_1_min_map"), "pref_area_1_max_map");
        // The label is chosen from prefs, not from the seekbar. For example, min 0 with max 120
        // takes the second branch, and min 40 with max 300 takes the third.
        if (_this.prefs.getInt("pref_area_1_min_map", 0) == 0 && _this.prefs.getInt("pref_area_1_max_map", 300) == 300) {
            _this.chipAuctionArea1.setText(_this.getString(R.string.chip_sort33));
        } else if (_this.prefs.getInt("pref_area_1_min_map", 0) == 0) {
            CheckBox chip = _this.chipAuctionArea1;
            StringBuilder sb = new StringBuilder();
            chip.setText(StringUtils.rangeText(_this.prefs, "pref_area_1_max_map", 300, sb, "㎡ 이하"));
        } else if (_this.prefs.getInt("pref_area_1_max_map", 300) == 300) {
            CheckBox chip2 = _this.chipAuctionArea1;
            StringBuilder sb2 = new StringBuilder();
            chip2.setText(StringUtils.rangeText(_this.prefs, "pref_area_1_min_map", 0, sb2, "㎡ 이상"));
        } else {
            CheckBox chip3 = _this.chipAuctionArea1;
            StringBuilder sb3 = new StringBuilder();
            StringUtils.rangeText(_this.prefs, "pref_area_1_min_map", 0, sb3, "~");
            chip3.setText(StringUtils.rangeText(_this.prefs, "pref_area_1_max_map", 300, sb3, "㎡"));
        }
        _this.refreshList();
    }

    public AreaRangeClickListener(MapActivity mapActivity, CrystalRangeSeekbar rangeSeekbar) {
        this.mapActivity = mapActivity;
        this.rangeSeekbar = rangeSeekbar;
    }
}

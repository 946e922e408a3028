/*
 * On the dialog's confirm click, saves the price seekbar's range to the map preferences, relabels
 * the price chip and refreshes the map's list. The label depends on which ends moved from their
 * defaults, 0 for the minimum and 30 for the maximum.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

public final class PriceRangeClickListener implements DialogInterface.OnClickListener {

    public final MapActivity activity;
    public final CrystalRangeSeekbar priceSeekbar;

    public final void onClick(DialogInterface dialog, int which) {

        // The minimum is written first and its result is handed to the maximum write; the branches
        // below read both values back, so they must come after.
        StringUtils.putSeekbarMax(priceSeekbar, StringUtils.putSeekbarMin(priceSeekbar, activity.prefs.edit(), "pref_price_2_min_map"), "pref_price_2_max_map");
        // Min 0 with max 30 gives the default chip text; min 0 with max 12 shows only the maximum;
        // min 5 with max 30 shows only the minimum.
        if (activity.prefs.getInt("pref_price_2_min_map", 0) == 0 && activity.prefs.getInt("pref_price_2_max_map", 30) == 30) {
            activity.chipAuctionPrice2.setText(activity.getString(R.string.chip_sort11));
        } else if (activity.prefs.getInt("pref_price_2_min_map", 0) == 0) {
            CheckBox chip = activity.chipAuctionPrice2;
            StringBuilder builder = new StringBuilder();
            chip.setText(StringUtils.rangeText(activity.prefs, "pref_price_2_max_map", 30, builder, "억 이하"));
        } else if (activity.prefs.getInt("pref_price_2_max_map", 30) == 30) {
            CheckBox chip = activity.chipAuctionPrice2;
            StringBuilder builder = new StringBuilder();
            chip.setText(StringUtils.rangeText(activity.prefs, "pref_price_2_min_map", 0, builder, "억 이상"));
        } else {
            CheckBox chip = activity.chipAuctionPrice2;
            StringBuilder builder = new StringBuilder();
            // Both calls share one builder, and this call's return value is unused, so only what
            // it leaves in the builder can reach the label.
            StringUtils.rangeText(activity.prefs, "pref_price_2_min_map", 0, builder, "~");
            chip.setText(StringUtils.rangeText(activity.prefs, "pref_price_2_max_map", 30, builder, "억"));
        }

        activity.refreshList();
    }

    public PriceRangeClickListener(MapActivity activity, CrystalRangeSeekbar priceSeekbar) {
        this.activity = activity;
        this.priceSeekbar = priceSeekbar;
    }
}

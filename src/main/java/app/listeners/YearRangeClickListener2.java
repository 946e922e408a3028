/*
 * Dialog confirm handler for the map's auction build-year filter. It saves the seek bar's range
 * into prefs, sets the chip text to describe the range, then calls refreshList.
 */
package app.listeners;

import android.content.DialogInterface;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

import java.util.Calendar;

public final class YearRangeClickListener2 implements DialogInterface.OnClickListener {

    public final MapActivity activity;
    public final CrystalRangeSeekbar seekBar;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // putSeekbarMin gets a fresh editor, and its result is passed to putSeekbarMax, so both
        // ends are written through one editor chain.
        StringUtils.putSeekbarMax(seekBar, StringUtils.putSeekbarMin(seekBar, activity.prefs.edit(), "pref_year_auction_min_map"), "pref_year_auction__max_map");

        // 1960 is the default minimum and the current calendar year the compared maximum; with
        // both ends at these bounds the chip shows chip_sort6.
        if(activity.prefs.getInt("pref_year_auction_min_map", 1960) == 1960 && StringUtils.getPrefInt(1, activity.prefs, "pref_year_auction__max_map") == Calendar.getInstance().get(Calendar.YEAR)){
            activity.chipAuctionYear.setText(activity.getString(R.string.chip_sort6));

        }else if(activity.prefs.getInt("pref_year_auction_min_map", 1960) == 1960){
            // Only the minimum is at 1960, so the label is built from the maximum year followed by
            // "년 이전".
            activity.chipAuctionYear.setText(StringUtils.yearRangeText(1, activity.prefs, "pref_year_auction__max_map", new StringBuilder(), "년 이전"));

        }else if(StringUtils.getPrefInt(1, activity.prefs, "pref_year_auction__max_map") == Calendar.getInstance().get(Calendar.YEAR)){
            // Only the maximum is at the current year, so the label is built from the minimum year
            // followed by "년 이후".
            activity.chipAuctionYear.setText(StringUtils.rangeText(activity.prefs, "pref_year_auction_min_map", 1960, new StringBuilder(), "년 이후"));

        }else{
            // Both ends are set. label is first filled by rangeText with the minimum and "~", then
            // handed to yearRangeText to add the maximum and "년".
            StringBuilder label = new StringBuilder();
            StringUtils.rangeText(activity.prefs, "pref_year_auction_min_map", 1960, label, "~");
            activity.chipAuctionYear.setText(StringUtils.yearRangeText(1, activity.prefs, "pref_year_auction__max_map", label, "년"));

        }

        // Every branch ends here, so the list reloads after the chip text is updated.
        activity.refreshList();
    }

    public YearRangeClickListener2(MapActivity activity, CrystalRangeSeekbar seekBar) {
        this.activity = activity;
        this.seekBar = seekBar;
    }
}

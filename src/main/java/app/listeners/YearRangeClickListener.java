/*
 * On the dialog's confirm click, saves the year seekbar's range to the map preferences, relabels
 * the year chip and fetches the map's houses again. A bound counts as untouched when the minimum
 * is 1960 or the maximum equals the current year, which Calendar.get(1) gives as the YEAR field.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

import java.util.Calendar;

public final class YearRangeClickListener implements DialogInterface.OnClickListener {

    public final MapActivity activity;
    public final CrystalRangeSeekbar yearSeekbar;

    public YearRangeClickListener(MapActivity activity, CrystalRangeSeekbar yearSeekbar) {
        this.activity = activity; this.yearSeekbar = yearSeekbar;
    }

    public final void onClick(DialogInterface dialog, int which) {

        // Writes the minimum, then the maximum; the label checks read both back afterwards.
        StringUtils.putSeekbarMax(yearSeekbar, StringUtils.putSeekbarMin(yearSeekbar, activity.prefs.edit(), "pref_year_min_map"), "pref_year_max_map");
        // With 1960 as the minimum and the current year as the maximum, the chip shows its default
        // text; only a moved end appears in the label.
        if (activity.prefs.getInt("pref_year_min_map", 1960) == 1960 && StringUtils.getPrefInt(1, activity.prefs, "pref_year_max_map") == Calendar.getInstance().get(1)) {
            activity.chipYear.setText(activity.getString(R.string.chip_sort6));
        } else if (activity.prefs.getInt("pref_year_min_map", 1960) == 1960) {
            CheckBox chip = activity.chipYear;
            StringBuilder builder = new StringBuilder();
            chip.setText(StringUtils.yearRangeText(1, activity.prefs, "pref_year_max_map", builder, "년 이전"));
        } else if (StringUtils.getPrefInt(1, activity.prefs, "pref_year_max_map") == Calendar.getInstance().get(1)) {
            CheckBox chip = activity.chipYear;
            StringBuilder builder = new StringBuilder();
            chip.setText(StringUtils.rangeText(activity.prefs, "pref_year_min_map", 1960, builder, "년 이후"));
        } else {
            CheckBox chip = activity.chipYear;
            StringBuilder builder = new StringBuilder();
            // One builder goes to both calls, and only the second call's return value is set on
            // the chip.
            StringUtils.rangeText(activity.prefs, "pref_year_min_map", 1960, builder, "~");
            chip.setText(StringUtils.yearRangeText(1, activity.prefs, "pref_year_max_map", builder, "년"));
        }

        activity.fetchMapHouses();
    }
}

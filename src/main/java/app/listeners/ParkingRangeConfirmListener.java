/*
 * On confirm, converts the seekbar's integer range to floats in tenths, saves them as the parking
 * min/max map preferences, rebuilds the chip label from the saved values and reloads the map
 * houses. The label has four cases: full default range, upper bound only, lower bound only, or
 * both. Within each case, a zero result from StringUtils.getBoundedFloat selects integer
 * formatting over float formatting. Preferences carry the state; the seekbar is only read.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;
import app.util.StringUtils;

/**
 * Applies the parking-space range chosen in the dialog to shared preferences
 * and updates the parking chip label accordingly.
 */
public final class ParkingRangeConfirmListener implements DialogInterface.OnClickListener {

    public final MapActivity mapActivity;
    public final CrystalRangeSeekbar rangeSeekbar;

    public ParkingRangeConfirmListener(MapActivity mapActivity, CrystalRangeSeekbar rangeSeekbar) {
        this.mapActivity = mapActivity;
        this.rangeSeekbar = rangeSeekbar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MapActivity activity = mapActivity;
        CrystalRangeSeekbar seekbar = rangeSeekbar;

        // Save selected range to preferences (divided by 10 to get the float value)
        activity.prefs.edit()
                .putFloat("pref_parking_min_map", seekbar.getSelectedMinValue().intValue() / 10.0f)
                .putFloat("pref_parking_max_map", seekbar.getSelectedMaxValue().intValue() / 10.0f)
                .apply();

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written; for example, seekbar 0..20 saves 0.0 and 2.0.
        float min = activity.prefs.getFloat("pref_parking_min_map", 0.0f);
        float max = activity.prefs.getFloat("pref_parking_max_map", 3.0f);

        // The defaults 0.0 and 3.0 equal seekbar 0..30 after dividing by 10; that range shows the
        // plain chip text.
        if (min == 0.0f && max == 3.0f) {
            // Full range — show the default chip text
            activity.chipParking.setText(activity.getString(R.string.chip_sort5));
        } else if (activity.prefs.getFloat("pref_parking_min_map", 0.0f) == 0.0f) {
            // Only upper bound set
            float maxIntPart = StringUtils.getBoundedFloat(
                    activity.prefs, "pref_parking_max_map", 3.0f, 10.0f, 10.0f);
            // A zero result from getBoundedFloat takes the integer branch, so the label shows, for
            // example, "2대 이하" rather than "2.0".
            if (maxIntPart == 0.0f) {
                // The cast drops the fraction, and this path runs only when getBoundedFloat
                // returned zero for the stored max.
                int minIntPart = (int) activity.prefs.getFloat("pref_parking_max_map", 3.0f);
                StringUtils.setIntText(new StringBuilder(), minIntPart, "대 이하", activity.chipParking);
            } else {
                StringBuilder sb = new StringBuilder();
                CheckBox chip = activity.chipParking;
                // Otherwise getFloatWithLabel reads the stored max itself and builds the text with
                // the suffix.
                String label = StringUtils.getFloatWithLabel(
                        activity.prefs, "pref_parking_max_map", 3.0f, sb, "대 이하");
                chip.setText(label);
            }
        } else if (activity.prefs.getFloat("pref_parking_max_map", 3.0f) == 3.0f) {
            // Only lower bound set
            float minIntPart = StringUtils.getBoundedFloat(
                    activity.prefs, "pref_parking_min_map", 0.0f, 10.0f, 10.0f);
            // Same integer-versus-float choice as the upper-bound case, applied to the stored
            // minimum with the "대 이상" suffix.
            if (minIntPart == 0.0f) {
                int minIntFloor = (int) activity.prefs.getFloat("pref_parking_min_map", 0.0f);
                StringUtils.setIntText(new StringBuilder(), minIntFloor, "대 이상", activity.chipParking);
            } else {
                StringBuilder sb = new StringBuilder();
                CheckBox chip = activity.chipParking;
                String label = StringUtils.getFloatWithLabel(
                        activity.prefs, "pref_parking_min_map", 0.0f, sb, "대 이상");
                chip.setText(label);
            }
        } else {
            // Both bounds are non-default values
            float minIntPart = StringUtils.getBoundedFloat(
                    activity.prefs, "pref_parking_min_map", 0.0f, 10.0f, 10.0f);
            // Both bounds are checked so the min and max halves of the range label can be
            // formatted independently.
            float maxIntPart = StringUtils.getBoundedFloat(
                    activity.prefs, "pref_parking_max_map", 3.0f, 10.0f, 10.0f);

            // Four combinations follow: both zero, only min zero, only max zero, neither.
            if (minIntPart == 0.0f && maxIntPart == 0.0f) {
                int minFloor = (int) activity.prefs.getFloat("pref_parking_min_map", 0.0f);
                int maxFloor = (int) activity.prefs.getFloat("pref_parking_max_map", 3.0f);
                // The builder already holds the truncated min and "~"; setIntText receives the
                // truncated max and the "대" suffix.
                StringUtils.setIntText(new StringBuilder().append(minFloor).append("~"), maxFloor, "대", activity.chipParking);
            } else if (minIntPart == 0.0f) {
                float minFloor = activity.prefs.getFloat("pref_parking_min_map", 0.0f);
                // The min is truncated with (int) before "~", while the max is formatted by
                // getFloatWithLabel.
                StringBuilder sb = new StringBuilder().append((int) minFloor).append("~");
                CheckBox chip = activity.chipParking;
                String label = StringUtils.getFloatWithLabel(
                        activity.prefs, "pref_parking_max_map", 3.0f, sb, "대");
                chip.setText(label);
            } else if (maxIntPart == 0.0f) {
                float minFloor = activity.prefs.getFloat("pref_parking_min_map", 0.0f);
                int maxFloor = (int) activity.prefs.getFloat("pref_parking_max_map", 3.0f);
                // Here the min is appended as a float, for example "1.5~", and only the max is
                // truncated.
                StringUtils.setIntText(new StringBuilder().append(minFloor).append("~"), maxFloor, "대", activity.chipParking);
            } else {
                float minFloor = activity.prefs.getFloat("pref_parking_min_map", 0.0f);
                // Neither side is truncated: the min is appended as a float and the max is
                // formatted by getFloatWithLabel.
                StringBuilder sb = new StringBuilder().append(minFloor).append("~");
                CheckBox chip = activity.chipParking;
                String label = StringUtils.getFloatWithLabel(
                        activity.prefs, "pref_parking_max_map", 3.0f, sb, "대");
                chip.setText(label);
            }
        }

        // Runs on every path, so the map reloads after each confirm, even when the full range is
        // chosen.
        activity.fetchMapHouses();
    }
}

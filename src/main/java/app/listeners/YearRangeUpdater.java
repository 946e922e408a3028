/*
 * Range seek bar listener that writes the selected minimum and maximum into two text views. Each
 * value is formatted by StringUtils.setNumberText with the same suffix.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class YearRangeUpdater implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {

    public final TextView fromYearView;
    public final TextView toYearView;

    public YearRangeUpdater(TextView fromYearView, TextView toYearView) {
        this.fromYearView = fromYearView;
        this.toYearView = toYearView;
    }

    @Override
    public final void valueChanged(Number minV, Number maxV) {

        // A minimum of exactly 1960 is replaced by a fixed symbol instead of a number. The maximum
        // is always formatted as a number.
        if (minV.intValue() == 1960) {
            fromYearView.setText("\u221e");
        } else {
            app.util.StringUtils.setNumberText(minV, new StringBuilder(), "년", fromYearView);
        }

        app.util.StringUtils.setNumberText(maxV, new StringBuilder(), "년", toYearView);
    }
}

/*
 * Shows the two ends of a year range seekbar as text with the 년 suffix.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

public final class YearRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView fromYearView;
    public final TextView toYearView;

    @Override
    public final void valueChanged(Number leftValue, Number rightValue) {
        // A left value of 1960 is shown as ∞, an open start; for example, 1985 is written through
        // setNumberText with 년. The right end has no such case and is always written as a number.
        if (leftValue.intValue() == 1960) {
            fromYearView.setText("∞");
        } else {
            StringBuilder sb = new StringBuilder();

            StringUtils.setNumberText(leftValue, sb, "년", fromYearView);
        }
        StringBuilder sb2 = new StringBuilder();
        StringUtils.setNumberText(rightValue, sb2, "년", toYearView);
    }

    public YearRangeListener(TextView fromYearView, TextView toYearView) {
        this.fromYearView = fromYearView;
        this.toYearView = toYearView;
    }
}

package app.listeners;

import android.widget.TextView;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import app.util.StringUtils;

/**
 * Updates a start-year TextView and an end-year TextView from a range
 * callback, showing an infinity symbol when the start value is 1960.
 */
public final class YearRangeListener2 implements OnRangeSeekbarChangeListener {

    public final TextView startYearView;
    public final TextView endYearView;

    @Override
    public final void valueChanged(Number min, Number max) {
        TextView startText = startYearView;
        TextView endText = endYearView;
        // A start value of exactly 1960 is shown as the infinity symbol instead of a year, so the
        // lowest slider stop reads as unbounded.
        if (min.intValue() == 1960) {
            startText.setText("∞");
        } else {
            StringUtils.setNumberText(min, new StringBuilder(), "년", startText);
        }
        // The end year is always shown as a number, even at the top of the range.
        StringUtils.setNumberText(max, new StringBuilder(), "년", endText);
    }

    public YearRangeListener2(TextView startYearView, TextView endYearView) {
        this.startYearView = startYearView;
        this.endYearView = endYearView;
    }
}

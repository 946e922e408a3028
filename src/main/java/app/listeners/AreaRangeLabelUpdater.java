/*
 * Turns the two ends of an area range seekbar into label text, with each end shown as its slider
 * value divided by ten plus the "대" suffix. A minimum of 0 goes through StringUtils.setNumberText
 * instead of the division. A maximum of 30 shows "∞". For example, a range of 15 to 22 shows
 * "1.5대" and "2.2대".
 */
package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;

public final class AreaRangeLabelUpdater implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView minValueLabel;
    public final TextView maxValueLabel;

    @Override
    public final void valueChanged(Number minVal, Number maxVal) {
        // Only a minimum of exactly 0 uses the helper; every other value goes through the float
        // division below.
        if (minVal.intValue() == 0) {
            StringUtils.setNumberText(minVal, new StringBuilder(), "대", minValueLabel);
        } else {
            // Float division keeps one decimal: 15 / 10.0f gives 1.5, and 20 gives 2.0, not 2.
            minValueLabel.setText(minVal.intValue() / 10.0f + "대");
        }
        // 30 is the top of the slider and stands for "no upper limit"
        if (maxVal.intValue() == 30) {
            maxValueLabel.setText("∞");
        } else {
            maxValueLabel.setText(maxVal.intValue() / 10.0f + "대");
        }
    }

    public AreaRangeLabelUpdater(TextView textView, TextView textView2) {
        this.minValueLabel = textView;
        this.maxValueLabel = textView2;
    }
}

/*
 * Turns the two ends of a price range seekbar into label text with the "억" suffix. The minimum is
 * shown as its whole slider value. The maximum goes through StringUtils.setNumberText, except at
 * 30, where it shows "∞".
 */
package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;
import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class PriceRangeLabelUpdater implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView minValueLabel;
    public final TextView maxValueLabel;

    @Override
    public final void valueChanged(Number minVal, Number maxVal) {
        // The minimum is never scaled or capped, so a value of 7 shows "7억".
        minValueLabel.setText(minVal.intValue() + "억");
        // 30 is the top of the slider and stands for "no upper limit"
        if (maxVal.intValue() == 30) {
            maxValueLabel.setText("∞");
        } else {
            StringUtils.setNumberText(maxVal, new StringBuilder(), "억", maxValueLabel);
        }
    }

    public PriceRangeLabelUpdater(TextView minView, TextView maxView) {
        this.minValueLabel = minView;
        this.maxValueLabel = maxView;
    }
}

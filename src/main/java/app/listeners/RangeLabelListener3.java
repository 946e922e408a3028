/*
 * Keeps two text labels in step with a range seek bar that shows values in units of 억.
 */
package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public final class RangeLabelListener3 implements OnRangeSeekbarChangeListener {
    public final TextView minLabel;
    public final TextView maxLabel;

    public RangeLabelListener3(TextView minLabel, TextView maxLabel) {
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    public final void valueChanged(Number minValue, Number maxValue) {
        StringBuilder builder;
        builder = new StringBuilder();
        // intValue truncates, so 3.7 is shown as "3억".
        minLabel.setText(builder.append(minValue.intValue()).append("억").toString());
        // A maximum of 30 is shown as ∞, so the top of the bar reads as no upper limit. For
        // example, 12 gives a numeric label and 30 gives ∞.
        if (((Number) maxValue).intValue() == 30) {
            maxLabel.setText("∞");
        } else {
            builder = new StringBuilder();
            // The other maximum values are written by the shared helper, which gets the fresh
            // builder, the 억 suffix and the label.
            StringUtils.setNumberText(maxValue, builder, "억", maxLabel);
        }

    }
}

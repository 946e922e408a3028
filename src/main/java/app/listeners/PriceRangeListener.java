/*
 * Shows the two ends of a price range seekbar as text in units of 억.
 */
package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;

public final class PriceRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView minView;
    public final TextView maxView;

    @Override
    public final void valueChanged(Number leftValue, Number rightValue) {
        minView.setText(leftValue.intValue() + "억");
        // 30 is treated as the top of the range and shown as ∞. For example, a right value of 12
        // goes through setNumberText with the 억 suffix.
        if (rightValue.intValue() == 30) {
            maxView.setText("∞");
            return;
        }
        StringBuilder sb = new StringBuilder();

        StringUtils.setNumberText(rightValue, sb, "억", maxView);
    }

    public PriceRangeListener(TextView minView, TextView maxView) {
        this.minView = minView;
        this.maxView = maxView;
    }
}

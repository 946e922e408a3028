/*
 * Shows a range seek bar's bounds as whole square-metre labels, with infinity when the maximum
 * sits at 300.
 */
package app.listeners;

import android.widget.TextView;

public final class AreaRangeTextListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {

    public final TextView minLabel;
    public final TextView maxLabel;

    public AreaRangeTextListener(TextView minText, TextView maxText) {
        this.minLabel = minText;
        this.maxLabel = maxText;
    }

    @Override
    public final void valueChanged(Number baseMin, Number baseMax) {


        // intValue truncates, so a bound of 45.9 prints as 45㎡.
        minLabel.setText(baseMin.intValue() + "㎡");
        // Only exactly 300 becomes ∞; 299 still prints as 299㎡.
        if (baseMax.intValue() == 300) {
            maxLabel.setText("∞");
        } else {
            maxLabel.setText(baseMax.intValue() + "㎡");
        }
    }
}

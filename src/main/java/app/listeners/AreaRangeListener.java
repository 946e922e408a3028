/*
 * Shows a range seek bar's current bounds as whole square-metre labels, and shows the maximum as
 * infinity at the top value.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class AreaRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView minLabel;
    public final TextView maxLabel;


    public AreaRangeListener(TextView minText, TextView maxText) {
        this.minLabel = minText;
        this.maxLabel = maxText;
    }

    @Override
    public final void valueChanged(Number baseMin, Number baseMax) {

        minLabel.setText(baseMin.intValue() + "㎡");
        // Exactly 300 counts as unbounded; for example, bounds 20.7 and 300 show as 20㎡ and ∞,
        // because intValue truncates.
        if (baseMax.intValue() == 300) {
            maxLabel.setText("∞");
        } else {
            maxLabel.setText(baseMax.intValue() + "㎡");
        }
    }
}

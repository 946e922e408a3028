/*
 * Mirrors a range seek bar's current bounds into two TextViews as square-metre labels.
 */
package app.listeners;

import android.widget.TextView;

public final class AreaRangeListener2 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {

    public final TextView minText;
    public final TextView maxText;

    public AreaRangeListener2(TextView minText, TextView maxText) {
        this.minText = minText;
        this.maxText = maxText;
    }


    @Override
    public final void valueChanged(final Number min, final Number max) {


        minText.setText(min.intValue() + "㎡");

        // A max of 300 is shown as ∞; any other max is printed through its own toString, not
        // intValue, unlike min.
        if (max.intValue() == 300) {
            maxText.setText("∞");
        } else {
            maxText.setText(max + "㎡");
        }

    }
}

/*
 * Shows both ends of a range seek bar in two labels as household counts with digit grouping, e.g.
 * 1,500 in an English locale.
 */
package app.listeners;

import android.widget.TextView;

public final class RangeLabelListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {

    public final TextView minLabel;
    public final TextView maxLabel;

    @Override
    public final void valueChanged(Number number, Number number1) {
        String string;

        // String.format uses the default locale, so the grouping separator depends on the device
        // settings.
        string = String.format("%,d", number.intValue()) + "세대";
        minLabel.setText(string);

        // the slider's top value is shown as unlimited
        int number2 = number1.intValue();
        // Only exactly 5000 turns into ∞, so the seek bar's maximum has to stay 5000 for the
        // symbol to appear.
        if (number2 == 5000) {
            maxLabel.setText("∞");
        } else {
            maxLabel.setText(String.format("%,d", number1.intValue()) + "세대");
        }
    }

    public RangeLabelListener(TextView textView, TextView textView2) {
        this.minLabel = textView;
        this.maxLabel = textView2;
    }
}

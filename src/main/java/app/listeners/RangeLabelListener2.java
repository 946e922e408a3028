/*
 * Updates two labels while a range seekbar moves, showing the minimum and the maximum with a unit
 * suffix.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class RangeLabelListener2 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
    public final TextView countView, unitView;

    @Override
    public final void valueChanged(Number minNumber, Number maxNumber) {
        countView.setText(minNumber.intValue() + "억");

        // A maximum of exactly 30 is shown as ∞ instead of a number: 30 displays the infinity
        // sign, while 29 displays 29 with the suffix.
        if (maxNumber.intValue() == 30)
            unitView.setText("∞");
        else
            unitView.setText(maxNumber + "억");
    }

    public RangeLabelListener2(TextView countView, TextView unitView) {
        this.countView = countView;
        this.unitView = unitView;
    }
}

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
        TextView minText = this.minLabel;
        TextView maxText = this.maxLabel;
        int defaultVal = MapActivity.NO_POSITION;

        minText.setText(baseMin.intValue() + "㎡");
        // 300 is the slider's top end and is shown as open-ended "∞".
        if (baseMax.intValue() == 300) {
            maxText.setText("∞");
        } else {
            maxText.setText(baseMax.intValue() + "㎡");
        }
    }
}

/*
 * Shows a range seekbar's two values as area labels in square metres, with the top value shown as
 * ∞.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

/**
 * 평수별 레인지 리스너
 */
public final class AreaRangeListener3 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
	public final TextView minText;
	public final TextView maxText;
	public AreaRangeListener3(TextView minText, TextView maxText) {
		this.minText = minText;
		this.maxText = maxText;
	}
	@Override public final void valueChanged(final Number leftValue, final Number rightValue) {
		minText.setText(leftValue.intValue() + "㎡");
		// 300 is the open top end, so a 120 to 300 range reads 120㎡ to ∞; every other maximum goes
		// through setNumberText.
		if(rightValue.intValue() == 300) maxText.setText("∞");
		else StringUtils.setNumberText(rightValue, new StringBuilder(), "㎡", maxText);
	}
}

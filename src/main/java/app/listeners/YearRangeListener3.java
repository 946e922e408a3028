/*
 * Shows a range seekbar's two values as year labels ending in 년, with the lower end at 1960 shown
 * as ∞.
 */
package app.listeners;

import android.widget.TextView;

import app.util.StringUtils;

/**
 * 준공년차 레인지 리스너
 */
public final class YearRangeListener3 implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
	public final TextView minText;
	public final TextView maxText;
	public YearRangeListener3(TextView minText, TextView maxText) {
		this.minText = minText;
		this.maxText = maxText;
	}
	@Override public final void valueChanged(final Number leftValue, final Number rightValue) {
		// 1960 is the open low end, so a 1960 to 2020 range reads ∞ to 2020년.
		if(leftValue.intValue() == 1960) minText.setText("∞");
		else StringUtils.setNumberText(leftValue, new StringBuilder(), "년", minText);
		StringUtils.setNumberText(rightValue, new StringBuilder(), "년", maxText);
	}
}

/*
 * Shows a range seekbar's two values as labels ending in 대, dividing each by ten, with 30 at the
 * top shown as ∞.
 */
package app.listeners;

import android.widget.TextView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

import app.util.StringUtils;

/**
 * 연대별 레인지 리스너
 */
public final class DecadeRangeListener implements com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener {
	public final TextView minText;
	public final TextView maxText;
	public DecadeRangeListener(TextView minText, TextView maxText) {
		this.minText = minText;
		this.maxText = maxText;
	}
	@Override public final void valueChanged(final Number leftValue, final Number rightValue) {
		// Zero goes through setNumberText; other values are divided by ten as floats, so 20 reads
		// 2.0대.
		if(leftValue.intValue() == 0) StringUtils.setNumberText(leftValue, new StringBuilder(), "대", minText);
		else minText.setText((leftValue.intValue() / (float) 10) + "대");
		// 30 is the open top end and reads as ∞.
		if(rightValue.intValue() == 30) maxText.setText("∞");
		else maxText.setText((rightValue.intValue() / (float) 10) + "대");
	}
}

/*
 * Formats chart X-axis values as a whole number followed by the txt_index_grade string, read
 * through the education fragment's context.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;

/**
 * X축 값 포맷터
 */
public final class IndexAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
	public final EducationReportFragment fragment;
	public IndexAxisFormatter(EducationReportFragment fragment) {
		this.fragment = fragment;
	}
	@Override public final String getFormattedValue(final float value, final com.github.mikephil.charting.components.AxisBase axis) {
		// The cast truncates, so 4.9 shows as 4.
		return (int) value + fragment.context.getString(R.string.txt_index_grade);
	}
}

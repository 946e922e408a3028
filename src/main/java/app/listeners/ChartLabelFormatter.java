/*
 * Formats chart value labels, dropping the decimals of whole numbers; the shared INSTANCE holds no
 * state.
 */
package app.listeners;

/**
 * 차트 라벨 포맷터
 */
public final class ChartLabelFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {
	public static final ChartLabelFormatter INSTANCE = new ChartLabelFormatter();
	@Override public final String getFormattedValue(final float value, final com.github.mikephil.charting.data.Entry entry, final int dataSetIndex, final com.github.mikephil.charting.utils.ViewPortHandler vp) {
		// For example, 3.0 gives "3" and 2.45 gives one decimal through %.1f in the default
		// locale.
		return (value - (int) value) == 0.0f ? String.valueOf((int) value) : String.format("%.1f", value);
	}
}

package app.listeners;

/**
 * 차트 라벨 포맷터
 */
public final class ChartLabelFormatter implements d.g.a.a.f.e_2 {
	public static final ChartLabelFormatter INSTANCE = new ChartLabelFormatter();
	@Override public final String b(final float value, final d.g.a.a.e.m_2 entry, final int dataSetIndex, final d.g.a.a.k.h_2 vp) {
		final int defaultValue = EducationFragment.DEFAULT_VALUE;
		// Whole values print without decimals, others with one: 3.0 gives "3", 3.25 gives "3.3".
		return (value - (int) value) == 0.0f ? String.valueOf((int) value) : String.format("%.1f", value);
	}
}

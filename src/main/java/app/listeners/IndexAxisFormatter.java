package app.listeners;

import com.cyletia.homefinder_direct.R;

/**
 * X축 값 포맷터
 */
public final class IndexAxisFormatter implements d.g.a.a.f.d_2 {
	public final TempFragment fragment;
	public IndexAxisFormatter(TempFragment fragment) {
		this.fragment = fragment;
	}
	@Override public final String a(final float value, final d.g.a.a.d.a_2 axis) {
		final TempFragment fragment = this.fragment;
		// The value is truncated to int before the grade suffix is added: 3.9 gives "3" plus the
		// suffix.
		return (int) value + fragment.context.getString(R.string.txt_index_grade);
	}
}

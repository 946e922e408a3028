package app.education.stats;

import com.cyletia.homefinder_direct.R;

import d.g.a.a.d.a_2;
import d.g.a.a.f.d_2;

import java.util.Objects;

public final class GradeLabelFormatter implements d_2 {
    public final EducationStatsSheet fragment;

    public GradeLabelFormatter(EducationStatsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String a(float value, a_2 axis) {
        Objects.requireNonNull(fragment);
        // The value is truncated to an int and the grade text is appended right after it, with no
        // space.
        return (int)value + fragment.context.getString(R.string.txt_index_grade);
    }
}

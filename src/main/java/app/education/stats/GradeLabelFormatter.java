/*
 * Axis formatter bound to an EducationStatsSheet. It truncates the value toward zero and appends
 * the txt_index_grade string, so 3.7 gives "3" followed by that string. The sheet's context must
 * already be set.
 */
package app.education.stats;

import com.cyletia.homefinder_direct.R;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Objects;

public final class GradeLabelFormatter implements IAxisValueFormatter {
    public final EducationStatsSheet fragment;

    public GradeLabelFormatter(EducationStatsSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String getFormattedValue(float value, AxisBase axis) {
        Objects.requireNonNull(fragment);
        return (int)value + fragment.context.getString(R.string.txt_index_grade);
    }
}

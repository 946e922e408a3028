package app.education.stats;

import d.g.a.a.e.m_2;
import d.g.a.a.f.e_2;
import d.g.a.a.k.h_2;

public final class AreaLabelFormatter implements e_2 {
    public final static AreaLabelFormatter INSTANCE = new AreaLabelFormatter();

    @Override
    public final String b(float value, m_2 entry, int dataSetIndex, h_2 viewPortHandler) {
        int result = EducationStatsSheet.ZERO;
        // Whole values print with no decimals, others with one, e.g. 3.0 gives "3" and 3.25 gives
        // "3.3" (rounding by String.format).
        return value - (int)value == 0
                ? String.valueOf((int)value)
                : String.format("%.1f", value);
    }
}

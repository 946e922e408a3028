package app.education.stats;

import d.g.a.a.e.m_2;
import d.g.a.a.f.e_2;
import d.g.a.a.k.h_2;

public final class IntegerLabelFormatter implements e_2 {
    public final static IntegerLabelFormatter INSTANCE = new IntegerLabelFormatter();

    @Override
    public final String b(float value, m_2 entry, int dataSetIndex, h_2 viewPortHandler) {
        int result = EducationStatsSheet.ZERO;
        // Casting to int drops the fraction, e.g. 4.9 gives "4".
        return String.valueOf((int)value);
    }
}

package app.listeners;

public final class ChartValueFormatter implements d.g.a.a.f.e_2 {
    public static final ChartValueFormatter INSTANCE = new ChartValueFormatter();

    @Override
    public final java.lang.String b(float value, d.g.a.a.e.m_2 entry, int i, d.g.a.a.k.h_2 viewPortHandler) {
        // Whole values print without decimals, e.g. 3.0 as "3" and 2.45 as "2.5".
        return (int) value - value == 0 ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}

/*
 * Formats chart value labels: whole numbers print with no decimals, and any other value prints
 * with one decimal place.
 */
package app.listeners;

public final class ChartValueFormatter implements com.github.mikephil.charting.formatter.IValueFormatter {
    public static final ChartValueFormatter INSTANCE = new ChartValueFormatter();

    @Override
    public final java.lang.String getFormattedValue(float value, com.github.mikephil.charting.data.Entry entry, int i, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        // Truncation test: 3.0 gives 3 - 3.0 = 0 and prints "3"; 2.46 gives 2 - 2.46 = -0.46 and
        // prints "2.5" using the default locale's format.
        return (int) value - value == 0 ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}

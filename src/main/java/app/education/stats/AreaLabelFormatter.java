/*
 * Formats chart values through the shared INSTANCE. Whole numbers print with no decimals and
 * others print with one decimal place in the default locale, so 3.0 gives "3" and 2.46 gives
 * "2.5".
 */
package app.education.stats;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class AreaLabelFormatter implements IValueFormatter {
    public final static AreaLabelFormatter INSTANCE = new AreaLabelFormatter();

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return value - (int)value == 0
                ? String.valueOf((int)value)
                : String.format("%.1f", value);
    }
}

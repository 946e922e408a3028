/*
 * Shared value formatter that drops the fraction by casting to int, so 4.9 prints "4" and -1.5
 * prints "-1", with no rounding.
 */
package app.education.stats;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class IntegerLabelFormatter implements IValueFormatter {
    public final static IntegerLabelFormatter INSTANCE = new IntegerLabelFormatter();

    @Override
    public final String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return String.valueOf((int)value);
    }
}

/*
 * Stateless shared chart value formatter that drops the fractional part by casting to int, which
 * truncates toward zero: 4.9 shows "4" and -4.9 shows "-4".
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class HomeIntegerFormatter implements IValueFormatter {

    public static final HomeIntegerFormatter INSTANCE = new HomeIntegerFormatter();

    @Override
    public final String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {

        return String.valueOf((int)value);
    }
}

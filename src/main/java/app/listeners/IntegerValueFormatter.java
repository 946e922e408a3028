/*
 * Stateless shared formatter that labels chart values as integers by casting, so the fraction is
 * cut rather than rounded: 7.99 prints "7" and -0.5 prints "0".
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public final class IntegerValueFormatter implements IValueFormatter {

    public static final IntegerValueFormatter INSTANCE = new IntegerValueFormatter();

    @Override
    public final String getFormattedValue(float value, Entry entry, int i, ViewPortHandler viewPortHandler) {
        return String.valueOf((int)value);
    }
}

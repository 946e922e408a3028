/*
 * Chart value formatter that shows the value truncated to an int, e.g. 12.6 shows "12". The
 * constructor takes a Temp5Fragment but keeps no reference to it.
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cyletia.homefinder_direct.Ui.Temp5Fragment;

public class PlainIntegerFormatter implements IValueFormatter{

    public PlainIntegerFormatter(Temp5Fragment context){

    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        return String.valueOf((int)value);

    }
}

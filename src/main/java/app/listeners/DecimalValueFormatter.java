/*
 * Chart value formatter that prints whole numbers without decimals and other values with one
 * decimal place. The Temp5Fragment constructor argument is ignored.
 */
package app.listeners;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cyletia.homefinder_direct.Ui.Temp5Fragment;

public class DecimalValueFormatter implements IValueFormatter{

    public DecimalValueFormatter(Temp5Fragment context){

    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        int intValue = (int)value;
        float decimal = value - intValue;
        // Example: 3.0f gives "3", and 3.25f gives "3.3" through String.format in the default
        // locale.
        if(decimal==0.0f){
            return String.valueOf(intValue);
        }else{
            return String.format("%.1f", value);
        }
    }
}

package app.location;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class ValueAxisFormatter implements IAxisValueFormatter {

    public final DataSet chart;

    public ValueAxisFormatter(DataSet chart){
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The label is the data of whatever entry getEntryForXValue returns for this value, cast to
        // String, so that data must hold a String or the cast throws.
        return (String) chart.getEntryForXValue(value, 0, DataSet.Rounding.CLOSEST).getData();
    }
}

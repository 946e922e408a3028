/*
 * Axis label formatter that truncates the value to an int and appends the txt_index_grade string
 * resolved through the fragment's context. For example, 3.7 gives "3" followed by that text.
 */
package app.listeners;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.Temp5Fragment;

public class GradeValueFormatter implements IAxisValueFormatter {

    /**
     * Held only for its context, which is read each time a label is formatted.
     */
    public final Temp5Fragment fragment;

    public GradeValueFormatter(Temp5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        return (int) value + fragment.context.getString(R.string.txt_index_grade);
    }
}

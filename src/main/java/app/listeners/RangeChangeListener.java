/*
 * Forwards every value change of a RangeSeekBar to the owning fragment's updateExpenseChart. The
 * bar and the min and max values reported with the change are not passed on.
 */
package app.listeners;

import com.cyletia.homefinder_direct.View.RangeSeekBar;

public final class RangeChangeListener implements RangeSeekBar.OnRangeChangeListener {
    public final EducationReportFragment owner;

    @Override
    public final void onValuesChanged(RangeSeekBar bar, Number min, Number max) {
        this.owner.updateExpenseChart();
    }

    public RangeChangeListener(EducationReportFragment owner) {
        this.owner = owner;
    }
}

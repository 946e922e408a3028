/*
 * Forwards every range change on a custom range seek bar to the owning report fragment, which
 * redraws its expense chart.
 */
package app.listeners;

import com.cyletia.homefinder_direct.View.RangeSeekBar;

// Listener for seek bar
public final class SeekBarChangeListener implements RangeSeekBar.OnRangeChangeListener {
    public final EducationReportFragment owner;

    public SeekBarChangeListener(EducationReportFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue) {
        // The new min and max values are not passed on; the chart update only takes its cue from
        // the event.
        owner.updateExpenseChart();
    }
}

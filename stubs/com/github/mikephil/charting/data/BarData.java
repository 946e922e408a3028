/* Stand-in for MPAndroidChart (v3.0 API), which no registry here serves: charts keep the data and settings they are given and draw nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData() {
    }

    public BarData(IBarDataSet... sets) {
        super(Arrays.asList(sets));
    }

    public BarData(List<IBarDataSet> sets) {
        super(sets);
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /**
     * Empty here, unlike the library, which moves each entry's x so the sets sit side by side in
     * groups starting at fromX.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
    }

    /** The width one group of bars takes on the x axis. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return dataSets.size() * (barWidth + barSpace) + groupSpace;
    }
}

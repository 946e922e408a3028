/* Stand-in for MPAndroidChart (v3.0 API), which no registry here serves: charts keep the data and settings they are given and draw nothing. */
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<Object> {
    private BarData barData;
    private LineData lineData;

    /**
     * Unlike the library, sets given here never join getDataSets.
     */
    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }
}

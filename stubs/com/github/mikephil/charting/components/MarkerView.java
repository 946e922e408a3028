/* Stand-in for MPAndroidChart (v3.0 API), which no registry here serves: charts keep the data and settings they are given and draw nothing. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A view inflated from a layout and refreshed with the touched entry. */
public class MarkerView extends RelativeLayout implements IMarker {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * Empty here, unlike the library's MarkerView, which measures and lays out the inflated view
     * in this method.
     */
    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    private Object chartView;

    public void setChartView(Object chart) {
        chartView = chart;
    }
}

/* Stand-in for MPAndroidChart (v3.0 API), which no registry here serves: charts keep the data and settings they are given and draw nothing. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {
    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<? extends T> sets) {
        dataSets.addAll(sets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (T set : dataSets) {
            // Sets that are not a DataSet are skipped here, unlike the library, which applies this
            // to every set.
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueFormatter(formatter);
            }
        }
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextColor(color);
            }
        }
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setDrawValues(enabled);
            }
        }
    }

    /** The smallest x of all entries. */
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (Entry e : ((DataSet<?>) set).getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    /**
     * Empty here, unlike the library, which recalculates cached minima and maxima; getXMin and
     * getXMax here compute on each call.
     */
    public void notifyDataChanged() {
    }
}

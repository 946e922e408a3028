/* Stand-in for crystalrangeseekbar, which no registry here serves: a plain range widget that keeps its values and tells its listener. */
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/** A range between minValue and maxValue; the thumbs start at the start values after apply(). */
public class CrystalRangeSeekbar extends View {
    /**
     * The selection never moves by touch in this stub; only apply() changes it, while in the
     * library the user drags the thumbs.
     */
    private float minValue = 0;
    private float maxValue = 100;
    private float minStartValue = 0;
    private float maxStartValue = 100;
    private float selectedMin = 0;
    private float selectedMax = 100;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        super(context);
    }

    /** The layout may set the range with min_value and max_value. */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String namespace : new String[]{"http://schemas.android.com/apk/res-auto",
                "http://schemas.android.com/apk/res/" + context.getPackageName()}) {
            minValue = attrs.getAttributeFloatValue(namespace, "min_value", minValue);
            maxValue = attrs.getAttributeFloatValue(namespace, "max_value", maxValue);
        }
        minStartValue = selectedMin = minValue;
        maxStartValue = selectedMax = maxValue;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    /** Moves the thumbs to the start values, kept within the range. */
    public void apply() {
        selectedMin = Math.max(minValue, Math.min(minStartValue, maxValue));
        selectedMax = Math.min(maxValue, Math.max(maxStartValue, selectedMin));
        notifyListener();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
    }
}

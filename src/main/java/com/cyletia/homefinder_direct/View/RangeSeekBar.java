/*
 * Shifts the seek bar's progress, which starts at 0, by rangeMin to give values in
 * rangeMin..rangeMax. Callers set the two fields, call refreshRange and only then set the value,
 * because progress is clamped to the current max.
 */
package com.cyletia.homefinder_direct.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar over the values rangeMin..rangeMax (android:max gives the first rangeMax). The
 * listener hears the values the user picks.
 */
public class RangeSeekBar extends AppCompatSeekBar {
    /**
     * Both are public and read on every call; changing them without calling refreshRange leaves
     * the bar's max out of date.
     */
    public int rangeMin, rangeMax;

    public interface OnRangeChangeListener {
        void onValuesChanged(RangeSeekBar bar, Number minValue, Number maxValue);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // rangeMin starts at 0, so at first the bar spans 0..android:max.
        rangeMax = getMax();
    }

    /** Applies rangeMin and rangeMax after they change. */
    public void refreshRange() {
        // For example, rangeMin 10 and rangeMax 50 give max 40, and progress 20 then reads back as
        // 30.
        setMax(rangeMax - rangeMin);
    }

    public void setSelectedMaxValue(Number value) {
        setProgress(value.intValue() - rangeMin);
    }

    public Number getSelectedMaxValue() {
        return rangeMin + getProgress();
    }

    public void setOnRangeSeekBarChangeListener(final OnRangeChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags are reported, and the minimum passed is always rangeMin
                    // itself. Setting this listener replaces any earlier seek bar listener.
                    listener.onValuesChanged(RangeSeekBar.this, rangeMin, getSelectedMaxValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}

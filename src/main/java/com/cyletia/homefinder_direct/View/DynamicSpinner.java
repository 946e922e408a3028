/*
 * Makes setSelection notify the listener even when the current row is selected again, which the
 * spinner does not report on its own.
 */
package com.cyletia.homefinder_direct.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that reports a selection even when the chosen row is the one already selected.
 */
public class DynamicSpinner extends AppCompatSpinner {

    public DynamicSpinner(Context context) {
        super(context);
    }

    public DynamicSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // Read before super.setSelection runs, because after that call it would always match.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        // The spinner reports a changed position itself, so this only covers the same-row case,
        // and only when a listener is set.
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}

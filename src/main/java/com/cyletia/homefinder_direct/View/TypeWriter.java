/*
 * Adds nothing to AppCompatTextView: its one constructor only passes its arguments through, so it
 * behaves as a plain text view.
 */
package com.cyletia.homefinder_direct.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The count line of the report's map page.
 */
public class TypeWriter extends AppCompatTextView {

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for SmoothBottomBar, which no registry here serves: a plain bar that keeps the selected item and tells its listener. */
package me.ibrahimsn.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SmoothBottomBar extends LinearLayout {
    private int itemActiveIndex;
    private OnItemSelectedListener listener;

    public SmoothBottomBar(Context context) {
        super(context);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    /** Selects an item, as a tap on it does. */
    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        if (listener != null) {
            listener.onItemSelect(index);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}

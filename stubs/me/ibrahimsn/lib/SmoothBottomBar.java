/* Stand-in for SmoothBottomBar, which no registry here serves: a row of the tab views the layout puts in it; tapping one selects it and tells the listener its index. */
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tabs here are the layout's own child views, where the library draws its items from a
        // menu resource.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setItemActiveIndex(index));
        }
        if (getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public int getItemActiveIndex() {
        return itemActiveIndex;
    }

    /** Selects an item, as a tap on it does. */
    public void setItemActiveIndex(int index) {
        itemActiveIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onItemSelect(index);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}

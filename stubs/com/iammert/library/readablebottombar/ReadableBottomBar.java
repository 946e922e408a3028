/* Stand-in for ReadableBottomBar, which no registry here serves: a row of the tab views the layout puts in it; tapping one selects it and tells the listener its index. */
package com.iammert.library.readablebottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReadableBottomBar extends LinearLayout {
    private ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    public ReadableBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> selectItem(index));
        }
        if (getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    public void setOnItemSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void selectItem(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}

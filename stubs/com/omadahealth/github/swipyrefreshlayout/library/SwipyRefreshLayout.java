/* Stand-in for SwipyRefreshLayout: the served library is built on the old support library, whose resources clash with AndroidX here. A frame around the list that keeps its refreshing state. */
package com.omadahealth.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipyRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the flag is kept, and no spinner shows, unlike the library.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}

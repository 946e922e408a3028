/*
 * Catches an IndexOutOfBoundsException thrown while laying out children, prints its stack trace
 * and drops that layout pass, so the app keeps running.
 */
package com.cyletia.homefinder_direct.View;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives a list replaced under it between a change and its layout:
 * the inconsistency is dropped and the next layout shows the new list.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // The exception is swallowed here, so any children this pass did not lay out wait for
            // the next layout request.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

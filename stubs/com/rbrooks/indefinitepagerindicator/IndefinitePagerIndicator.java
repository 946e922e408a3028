/* Stand-in for IndefinitePagerIndicator, which no registry here serves: a plain view that follows the first visible item of the list it is attached to. */
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndefinitePagerIndicator extends View {
    private int selectedPage;

    public IndefinitePagerIndicator(Context context) {
        super(context);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (view.getLayoutManager() instanceof LinearLayoutManager) {
                    // The page is only stored and nothing is drawn, unlike the library, which
                    // draws dots that follow it.
                    selectedPage = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                }
            }
        });
    }

}

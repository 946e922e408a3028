/*
 * When run, looks up the search and map action views and stores them on the activity; a view not
 * yet in the layout is stored as null.
 */
package app.listeners;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class FindViewsRunnable implements Runnable {

    public final TmpActivity activity;

    public final void run() {
        activity.searchView = activity.findViewById(R.id.action_search);
        activity.searchButtonView = activity.findViewById(R.id.action_map);
    }

    public FindViewsRunnable(TmpActivity activity) {
        this.activity = activity;
    }
}

/*
 * Runnable that selects one tab in MainActivity and then clears the activity's restoreTabs flag.
 * The flag therefore stays set until the selection has been made.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import java.util.Objects;

public final class TabSelectRunnable implements Runnable {

    public final MainActivity activity;
    public final TabLayout.Tab tab;

    public TabSelectRunnable(MainActivity activity, TabLayout.Tab tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        tab.select();
        activity.restoreTabs = false;
    }
}

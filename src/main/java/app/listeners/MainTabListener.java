/*
 * On each tab selection, reloads districts for the position read from the activity's tabLayout1
 * rather than from the tab passed in; unselect and reselect are ignored.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class MainTabListener implements TabLayout.OnTabSelectedListener {

    public final MainActivity activity;

    public void onTabUnselected(TabLayout.Tab tab) { }

    public void onTabSelected(TabLayout.Tab tab) {
        activity.loadDistricts(activity.tabLayout1.getSelectedTabPosition());
    }

    public void onTabReselected(TabLayout.Tab tab) { }

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

}

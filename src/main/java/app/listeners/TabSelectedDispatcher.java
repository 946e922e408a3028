/*
 * On tab selection, refreshes whichever fragment the activity's view pager shows, chosen by the
 * pager's current item rather than the tab. Each fragment field is null-checked, so a selection
 * before that fragment exists does nothing.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class TabSelectedDispatcher implements TabLayout.OnTabSelectedListener {

    public final MainActivity activity;

    public void onTabUnselected(TabLayout.Tab tab) { }

    public void onTabSelected(TabLayout.Tab tab) {
        switch (this.activity.viewPager.getCurrentItem()) {
            case 0: {
                MapListFragment mapFragment = activity.apartmentFragment;
                // While restoreTabs is set, the map fragment keeps its camera instead of returning
                // to the initial position.
                if (mapFragment != null && !activity.restoreTabs) {
                    mapFragment.moveCameraToInitial();
                }
                break;
            }
            case 1: {
                HomeListFragment chartFragment = activity.auctionFragment;
                if (chartFragment != null) {
                    chartFragment.reloadForSelectedChip();
                }
                break;
            }
            case 2: {
                ListFragment listFragment = activity.favoriteFragment;
                if (listFragment != null) {
                    listFragment.loadGraphData();
                }
                break;
            }
        }
    }

    public void onTabReselected(TabLayout.Tab tab) { }

    public TabSelectedDispatcher(MainActivity activity) {
        this.activity = activity;
    }
}

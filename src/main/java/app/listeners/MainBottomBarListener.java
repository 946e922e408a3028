/*
 * Maps a bottom bar selection to the main activity's view pager page with the same index.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MainActivity;
import com.iammert.library.readablebottombar.ReadableBottomBar;

public final class MainBottomBarListener implements ReadableBottomBar.ItemSelectListener {
    public final MainActivity activity;

    public MainBottomBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Only positions 0 to 3 switch pages; any other index falls through the switch and leaves
        // the current page unchanged.
        switch (position) {
            case 0:
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.viewPager.setCurrentItem(1);
                break;
            case 2:
                activity.viewPager.setCurrentItem(2);
                break;
            case 3:
                activity.viewPager.setCurrentItem(3);
                break;
        }
    }
}

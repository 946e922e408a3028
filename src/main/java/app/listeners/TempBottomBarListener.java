/*
 * Maps a bottom bar selection to the temp activity's view pager page with the same index.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.TempActivity;
import com.iammert.library.readablebottombar.ReadableBottomBar;

public final class TempBottomBarListener implements ReadableBottomBar.ItemSelectListener {
    public final TempActivity activity;

    public TempBottomBarListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        // Only positions 0 to 3 switch pages; any other index falls through the switch and leaves
        // the current page as it is.
        switch (position) {
            case 0:
                activity.mViewPager.setCurrentItem(0);
                break;
            case 1:
                activity.mViewPager.setCurrentItem(1);
                break;
            case 2:
                activity.mViewPager.setCurrentItem(2);
                break;
            case 3:
                activity.mViewPager.setCurrentItem(3);
                break;
        }
    }
}

/*
 * Bottom bar selection handler that moves the report screen's view pager to the page matching the
 * tapped tab.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.iammert.library.readablebottombar.ReadableBottomBar;

import java.util.Objects;

public final class ReportTabListener implements ReadableBottomBar.ItemSelectListener {
    public final ReportActivity activity;

    public ReportTabListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        Objects.requireNonNull(activity);
        // Only positions 0, 1 and 2 move the pager, each to the same index; any other position is
        // ignored.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    activity.viewPager.setCurrentItem(2);
                }
            } else {
                activity.viewPager.setCurrentItem(1);
            }
        } else {
            activity.viewPager.setCurrentItem(0);
        }
    }
}

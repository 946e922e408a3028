/*
 * Switches the report map between seven tour groups as tabs are picked. Tab positions 0 to 6 put
 * tourGroup1 to tourGroup7 into selectedTours, and mapFragment.loadTour() then redraws. Positions
 * above 6 keep the previous selection but still reload.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

public class ReportTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ReportActivity activity;

    public ReportTabSelectionListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        // While tourGroup1 is null, a tab pick calls the static loadThirdPage instead and leaves
        // selectedTours and the map unchanged.
        if (activity.tourGroup1 == null) {
            ReportActivity.loadThirdPage(activity);
            return;
        }
        int i = tab.getPosition();
        if (i == 0) {
            activity.selectedTours = activity.tourGroup1;
        } else if (i == 1) {
            activity.selectedTours = activity.tourGroup2;
        } else if (i == 2) {
            activity.selectedTours = activity.tourGroup3;
        } else if (i == 3) {
            activity.selectedTours = activity.tourGroup4;
        } else if (i == 4) {
            activity.selectedTours = activity.tourGroup5;
        } else if (i == 5) {
            activity.selectedTours = activity.tourGroup6;
        } else if (i == 6) {
            activity.selectedTours = activity.tourGroup7;
        }
        activity.mapFragment.loadTour();
    }

    /**
     * Unselecting does nothing; the newly selected tab's callback does all the work.
     */
    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting does nothing, so tapping the current tab again does not reload the tour.
     */
    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

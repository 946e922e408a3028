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
        ReportActivity reportActivity = this.activity;
        if (reportActivity.tourGroup1 == null) {
            ReportActivity.loadThirdPage(reportActivity);
            return;
        }
        int i = tab.getPosition();
        if (i == 0) {
            reportActivity.selectedTours = reportActivity.tourGroup1;
        } else if (i == 1) {
            reportActivity.selectedTours = reportActivity.tourGroup2;
        } else if (i == 2) {
            reportActivity.selectedTours = reportActivity.tourGroup3;
        } else if (i == 3) {
            reportActivity.selectedTours = reportActivity.tourGroup4;
        } else if (i == 4) {
            reportActivity.selectedTours = reportActivity.tourGroup5;
        } else if (i == 5) {
            reportActivity.selectedTours = reportActivity.tourGroup6;
        } else if (i == 6) {
            reportActivity.selectedTours = reportActivity.tourGroup7;
        }
        reportActivity.mapFragment.loadTour();
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

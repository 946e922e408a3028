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
        if (reportActivity.allComplexes == null) {
            ReportActivity.loadComplexes(reportActivity);
            return;
        }
        int i = tab.d;
        if (i == 0) {
            reportActivity.currentList = reportActivity.allComplexes;
        } else if (i == 1) {
            reportActivity.currentList = reportActivity.filterOne;
        } else if (i == 2) {
            reportActivity.currentList = reportActivity.filterTwo;
        } else if (i == 3) {
            reportActivity.currentList = reportActivity.filterThree;
        } else if (i == 4) {
            reportActivity.currentList = reportActivity.filterFour;
        } else if (i == 5) {
            reportActivity.currentList = reportActivity.filterFive;
        } else if (i == 6) {
            reportActivity.currentList = reportActivity.filterSix;
        }
        reportActivity.fragment.refreshList();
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

package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public class MainTabListener implements TabLayout.d_2 {

    public final MainActivity activity;

    public void o(TabLayout.g_2 tab) { }

    public void x(TabLayout.g_2 tab) {
        activity.loadDistricts(activity.stateTabs.getSelectedTabPosition());
    }

    public void v(TabLayout.g_2 tab) { }

    public MainTabListener(MainActivity activity) {
        this.activity = activity;
    }

}

package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.TempActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13-J18: the second home screen, started from its launcher entry, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TempActivityTest {

    private TempActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        Backend.waitFor(() -> activity.pagerAdapter != null && activity.temp1Fragment != null && activity.temp1Fragment.mApartRV.getAdapter() != null);
    }

    /** J13: the loads reach the pager; the bottom bar switches pages and the map tab shows markers. */
    @Test
    public void loadsReachThePagerAndTheBottomBarSwitchesPages() throws Exception {
        for (Listing2 complex : activity.listItems) {
            assertEquals("서울특별시", complex.state);
            assertEquals("강남구", complex.city);
        }
        assertTrue(activity.listItems.size() > 0);
        assertTrue(activity.graphItems.size() > 0);
        activity.mBottomBar.selectItem(1);
        Backend.waitFor(() -> activity.mViewPager.getCurrentItem() == 1);
        assertEquals(View.VISIBLE, activity.mTabLayout.getVisibility());
        assertEquals(activity.temp2Fragment.apartList.size(), activity.markers.size());
    }
}

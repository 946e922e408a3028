package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23-J27: the third home screen, started from its launcher entry, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J23 / J25: the state tab's list page shows the region's sale complexes. */
    @Test
    public void startsWithTheRegionsLists() throws Exception {
        activity.viewPager.setCurrentItem(1);
        Backend.waitFor(() -> activity.auctionFragment != null && activity.auctionFragment.filteredListings != null && activity.auctionFragment.filteredListings.size() > 0);
        for (Listing2 complex : activity.auctionFragment.filteredListings) {
            assertEquals("서울특별시", complex.state);
        }
        assertTrue(activity.tabLayout1.getTabCount() > 0);
    }
}

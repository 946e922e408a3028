package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J02-J04: the home screen's three tabs, as SplashActivity opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TmpActivityTest {

    private TmpActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(TmpActivity.class).setup().get();
    }

    @Test
    public void complexesOfTheRegionOpenTheirDetail() throws Exception {
        Backend.waitFor(() -> activity.listFragment != null && activity.listFragment.shownApartments.size() > 0);
        for (Listing2 complex : activity.listFragment.shownApartments) {
            assertEquals("서울특별시", complex.state);
            assertEquals("강남구", complex.city);
        }
        assertEquals(activity.listFragment.shownApartments.size(), activity.markerList.size());

        activity.listFragment.selectItem(0);
        Listing2 selected = activity.listFragment.selectedApartment;
        assertTrue(activity.snackbar.isShownOrQueued());
        shadowOf(Looper.getMainLooper()).idle();
        activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(selected.code, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);
    }
}

/*
 * Robolectric tests that drive TmpActivity's three tabs against the stub server, which is started
 * before each test and drained after it. Each test waits for a fragment's list to fill, then works
 * it through fragment methods, dialogs or the snackbar's action. Most tests then check the Intent
 * started for DetailActivity and its "extra_list_info" Listing2. Filter and sort choices are read
 * back from the list fragment's prefs. The saved tab is filled by DetailActivity instances that
 * the tests build themselves.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.model.Listing;
import app.model.Listing2;

import java.util.ArrayList;
import java.util.HashSet;

import app.listeners.FavoriteToggleListener;

import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's three tabs, as SplashActivity opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TmpActivityTest {

    /**
     * Built anew by setUp for each test, so fragment fields and selections start empty every time.
     */
    private TmpActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, because building it starts the region's loads that
        // the first test waits on.
        Backend.start();
        activity = Robolectric.buildActivity(TmpActivity.class).setup().get();
    }

    /** Lets every answer to this test's requests arrive before the next test. */
    @After
    public void tearDown() throws Exception {
        Backend.drain();
    }

    @Test
    public void complexesOfTheRegionOpenTheirDetail() throws Exception {
        // The fragment and its list fill in asynchronously, so this polls until they do rather
        // than asserting at once.
        Backend.waitFor(() -> activity.listFragment != null && activity.listFragment.shownApartments.size() > 0);
        for (Listing2 complex : activity.listFragment.shownApartments) {
            assertEquals("서울특별시", complex.state);
            assertEquals("강남구", complex.city);
        }
        Backend.drain(); // the start's selections of the region have all been answered: each complex once
        HashSet<String> codes = new HashSet<>();
        for (Listing2 complex : activity.listFragment.shownApartments) {
            // add returns false for a code already seen, so a complex listed twice fails here.
            assertTrue(codes.add(complex.code));
        }
        assertEquals(4, codes.size()); // 강남구's rows in the stub data
        // One map marker is kept for each shown complex.
        assertEquals(activity.listFragment.shownApartments.size(), activity.markerList.size());

        activity.listFragment.selectItem(0);
        Listing2 selected = activity.listFragment.selectedApartment;
        assertTrue(activity.snackbar.isShownOrQueued());
        // Runs the queued main-looper work that shows the snackbar, so its action view can be
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(selected.code, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);
    }

    /** The household filter saves the keys the list filters by; the sort dialog reorders it. */
    @Test
    public void filterAndSortTheComplexes() throws Exception {
        Backend.waitFor(() -> activity.listFragment != null && activity.listFragment.shownApartments.size() > 1);
        int all = activity.listFragment.shownApartments.size();
        // Selecting a complex the filter removes lets the check below show the selection moving to
        // the first remaining complex.
        activity.listFragment.selectItem(all - 1); // the last complex, which the filter leaves out
        activity.listFragment.showFilterDialog(1);
        // Bounds of 1000 to 5000 households; complexes below 1000 drop out of the list.
        activity.listFragment.rangeSeekbar.setMinStartValue(1000).setMaxStartValue(5000).apply();
        activity.listFragment.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, activity.listFragment.prefs.getInt("pref_household_min_list", 0));
        assertTrue(activity.listFragment.shownApartments.size() < all);
        for (Listing2 complex : activity.listFragment.shownApartments) {
            assertTrue(complex.household >= 1000);
        }
        assertEquals(activity.listFragment.shownApartments.get(0), activity.listFragment.selectedApartment);

        // Clears the household filter saved above, so the sorted list again holds all complexes.
        activity.listFragment.prefs.edit().clear().apply();
        activity.listFragment.showFilterDialog(0);
        // The item at index 1 is stored as pref_sort_list 1.
        shadowOf(activity.listFragment.dialog).clickOnItem(1); // households, most first
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.listFragment.prefs.getInt("pref_sort_list", 0));
        ArrayList<Listing2> sorted = activity.listFragment.shownApartments;
        assertEquals(all, sorted.size());
        // Each neighbouring pair must not increase, e.g. 2000 then 1500 passes but 1500 then 2000
        // fails.
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).household >= sorted.get(i).household);
        }
    }

    /** The region's auctions; the auction dialog opens its complex's detail. */
    @Test
    public void auctionsOfTheRegionOpenTheirComplex() throws Exception {
        Backend.waitFor(() -> activity.chartFragment != null);
        // Page 1 is the auction tab that chartFragment fills.
        activity.viewPager.setCurrentItem(1);
        Backend.waitFor(() -> activity.chartFragment.visibleItems.size() > 0);
        for (Listing auction : activity.chartFragment.visibleItems) {
            assertTrue(auction.district.startsWith("서울특별시 강남구 "));
        }
        activity.chartFragment.selectItem(0);
        Listing auction = activity.chartFragment.selectedItem;
        shadowOf(Looper.getMainLooper()).idle();
        activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The detail is started only once an answer arrives, so peek polls without taking the
        // Intent, and getNextStartedActivity then takes it.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(auction.status, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);

        // the last auction is selected, then the year filter leaves only the 1992 one
        activity.chartFragment.selectItem(activity.chartFragment.visibleItems.size() - 1);
        // Filter 5 with a minimum of 1990 leaves just one auction in the stub data.
        activity.chartFragment.showFilterDialog(5);
        activity.chartFragment.rangeSeekbar.setMinStartValue(1990).apply();
        activity.chartFragment.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.chartFragment.visibleItems.size());
        // The selection moved off the filtered-out last auction onto the only one left.
        assertEquals("1992", activity.chartFragment.selectedItem.address);
    }

    /** Houses viewed on the detail screen are listed on the saved tab and open again. */
    @Test
    public void recentlyViewedHousesOpenTheirDetail() throws Exception {
        Backend.waitFor(() -> activity.listFragment != null && activity.listFragment.shownApartments.size() > 0);
        Listing2 viewed = activity.listFragment.shownApartments.get(0);
        Intent open = new Intent(activity, DetailActivity.class).putExtra("extra_list_info", viewed);
        // Running the detail screen's lifecycle is what puts this complex on the saved tab checked
        // below.
        Robolectric.buildActivity(DetailActivity.class, open).setup();

        // The saved tab's list at spinner position 1 is the one expected to hold the viewed
        // complex.
        activity.tabOneSpinnerPos = 1;
        activity.viewPager.setCurrentItem(2);
        Backend.waitFor(() -> activity.detailFragment != null && activity.detailFragment.apartList.size() > 0);
        assertEquals(viewed.code, activity.detailFragment.apartList.get(0).code);
        activity.openDetail(activity.detailFragment.selectedApart);
        // openDetail starts the Intent directly, so no wait is needed here.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(viewed.code, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);
    }

    /** A favourite taken out while a later one is selected leaves a shorter list that still shows. */
    @Test
    public void savedTabShowsAShorterList() throws Exception {
        Backend.waitFor(() -> activity.listFragment != null && activity.listFragment.shownApartments.size() > 1);
        DetailActivity[] details = new DetailActivity[2];
        for (int i = 0; i < 2; i++) {
            Intent open = new Intent(activity, DetailActivity.class).putExtra("extra_list_info", activity.listFragment.shownApartments.get(i));
            details[i] = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
            // Each toggle runs against its own detail screen and makes that complex a favourite;
            // the click needs no View.
            new FavoriteToggleListener(details[i]).onClick(null);
        }
        activity.viewPager.setCurrentItem(2);
        Backend.waitFor(() -> activity.detailFragment != null && activity.detailFragment.apartList.size() == 2);
        // With index 1 selected, removing the favourite at index 0 leaves a list of one, in which
        // index 1 no longer exists.
        activity.detailFragment.selectApart(1);
        new FavoriteToggleListener(details[0]).onClick(null);
        // Leaving the tab and returning makes it load the favourites again.
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.detailFragment.apartList.size());
        // The selection follows the remaining complex instead of pointing past the end of the
        // list.
        assertEquals(activity.detailFragment.apartList.get(0).code, activity.detailFragment.selectedApart.code);
    }
}

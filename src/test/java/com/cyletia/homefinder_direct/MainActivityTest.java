/*
 * Robolectric tests drive MainActivity's pages 0 to 3 and check what they show against rows that
 * Backend serves. Each test builds a fresh activity after Backend.start, and loads finish
 * asynchronously, so each waits with Backend.waitFor on the fragments' public fields before
 * asserting. Robolectric neither runs posted work nor lays views out by itself, so the tests call
 * idle and layout before reading dialogs, charts or RecyclerView holders. tearDown runs what is
 * still queued and then drains Backend, so late answers from one test cannot reach the next.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import app.database.FavoriteCodeDatabase;
import app.listeners.ListFragment;
import app.model.Listing2;
import app.model.SchoolInfo;
import app.ui.list.MixedAdapter;

import com.cyletia.homefinder_direct.Ui.MainActivity;
import com.cyletia.homefinder_direct.Ui.YoutubeActivity;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The third home screen, started from its launcher entry, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt for every test in setUp; every test reads the fragments and views through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Backend is started before the activity is built, because setup() takes the activity
        // through create, start and resume, and the tests only wait for the loads that begin there
        // or on a page switch.
        Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Queued main-looper tasks run before the drain, so callbacks already posted by this test
        // finish against the server that is still running.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.drain();
    }

    /** The state tab's list page shows the region's sale complexes. */
    @Test
    public void startsWithTheRegionsLists() throws Exception {
        // Page 1 holds auctionFragment's list; switching to it is what the wait below depends on.
        activity.viewPager.setCurrentItem(1);
        // The fragment and its list are null-checked first because both may still be missing when
        // the first condition is evaluated.
        Backend.waitFor(() -> activity.auctionFragment != null && activity.auctionFragment.filteredListings != null && activity.auctionFragment.filteredListings.size() > 0);
        for (Listing2 complex : activity.auctionFragment.filteredListings) {
            assertEquals("서울특별시", complex.state);
        }
        // The region tabs must have been filled as part of the same load.
        assertTrue(activity.tabLayout1.getTabCount() > 0);
    }

    /**
     * Robolectric's main looper runs posted work only when asked, so this runs every task due now,
     * such as dialog and selection callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures to exactly 1080 wide and at most 1920 high, then lays out at that size, so
     * RecyclerViews bind rows; findViewHolderForAdapterPosition returns null until this has
     * happened.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** The start page lists the start region's complexes; its auction list shows its cards, whose failed thumbnails retry. */
    @Test
    public void startPageListsTheRegionAndItsAuctions() throws Exception {
        // The start page counts as loaded only when its list is non-empty and its loading flag is
        // clear, so a half-finished reload is not asserted on.
        Backend.waitFor(() -> activity.apartmentFragment != null && activity.apartmentFragment.aptItems != null
                && activity.apartmentFragment.aptItems.size() > 0 && !activity.apartmentFragment.loading);
        for (int i = 0; i < activity.apartmentFragment.aptItems.size(); i++) { // as its sort line says: most trades first
            assertEquals("강남구", activity.apartmentFragment.aptItems.get(i).city);
            // Each count must not exceed the one before: counts 12, 9, 9 pass, while 9 followed by
            // 12 fails.
            assertTrue(i == 0 || activity.apartmentFragment.aptItems.get(i - 1).count >= activity.apartmentFragment.aptItems.get(i).count);
        }
        // Checking chip_2 through the group fires its change listener, which loads the auction
        // list.
        activity.apartmentFragment.chipGroup.check(R.id.chip_2);
        Backend.waitFor(() -> activity.apartmentFragment.auctionItems.size() > 0 && !activity.apartmentFragment.loading);
        // Laying out the auction list binds its cards, which is what starts the thumbnail loads.
        layout(activity.apartmentFragment.auctionList);
        long end = System.currentTimeMillis() + 1000; // the thumbnails' loads fail here and post their retries
        // A condition on the clock alone makes waitFor simply let one second pass while the failed
        // thumbnails retry.
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        // After the retries, the adapter still shows exactly the loaded auction items.
        assertEquals(activity.apartmentFragment.auctionItems.size(), activity.apartmentFragment.auctionList.getAdapter().getItemCount());
    }

    /** The map page lists the complexes in view; the sort dialog's Apply saves its choice and Default resets it. */
    @Test
    public void mapPageComplexesAndSort() throws Exception {
        // The map arrives asynchronously, so it must exist before the camera is moved.
        Backend.waitFor(() -> activity.apartmentFragment != null && activity.apartmentFragment.googleMap != null);
        // The camera move is what triggers the search of the visible area, and the idle lets its
        // callbacks run.
        activity.apartmentFragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5172, 127.0473), 13));
        idle();
        Backend.waitFor(() -> activity.apartmentFragment.aptItems != null && activity.apartmentFragment.aptItems.size() > 0 && !activity.apartmentFragment.loading);
        activity.apartmentFragment.sortChip.performClick();
        // The sort chip shows its dialog synchronously, so the latest dialog is the one just
        // opened.
        androidx.appcompat.app.AlertDialog sort = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) sort.findViewById(R.id.spinner1)).setSelection(1);
        idle();
        // Apply stores spinner1's index under pref_sort_apt_1; index 1 with the default order
        // gives the highest top price first.
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_sort_apt_1", 0));
        for (int i = 1; i < activity.apartmentFragment.aptItems.size(); i++) {
            // Each top price must be at least the next one, for example 90000 then 85000.
            assertTrue(activity.apartmentFragment.aptItems.get(i - 1).maxPrice >= activity.apartmentFragment.aptItems.get(i).maxPrice);
        }
        activity.apartmentFragment.sortChip.performClick(); // 최고가, 낮은 순: the top price, lowest first
        sort = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) sort.findViewById(R.id.spinner1)).setSelection(1, false);
        idle();
        ((Spinner) sort.findViewById(R.id.spinner2)).setSelection(1, false);
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (int i = 1; i < activity.apartmentFragment.aptItems.size(); i++) {
            // The order is now non-decreasing, the reverse of the first check.
            assertTrue(activity.apartmentFragment.aptItems.get(i - 1).maxPrice <= activity.apartmentFragment.aptItems.get(i).maxPrice);
        }
        activity.apartmentFragment.sortChip.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // getInt's default here is also 0, so this passes whether Default stores 0 or removes the
        // key.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("pref_sort_apt_1", 0));
    }

    /** A favourite row selects that favourite, not the sale list's row. */
    @Test
    public void favouritesRowSelectsTheFavourite() throws Exception {
        activity.viewPager.setCurrentItem(1);
        // At least two rows are needed, so the last row differs from row 0 and choosing the
        // favourite can be told apart from choosing the list's first row.
        Backend.waitFor(() -> activity.auctionFragment.filteredListings != null && activity.auctionFragment.filteredListings.size() > 1);
        Listing2 last = activity.auctionFragment.filteredListings.get(activity.auctionFragment.filteredListings.size() - 1);
        // The favourite is written straight into the database rather than through the UI;
        // Robolectric gives each test fresh app storage, so it will be the only one.
        new FavoriteCodeDatabase(activity).addFavorite(last.code);
        idle();
        // chip_3 switches the list page to the favourites view.
        activity.findViewById(R.id.chip_3).performClick();
        Backend.waitFor(() -> activity.auctionFragment.favListings != null && activity.auctionFragment.favListings.size() == 1 && activity.auctionFragment.favRecycler.getAdapter() != null);
        layout(activity.auctionFragment.favRecycler);
        // The favourite list's only row is clicked; the selection must then be that favourite, not
        // row 0 of filteredListings.
        activity.auctionFragment.favRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(last.code, activity.selectedApartment.code);
        activity.googleMap.clickInfoWindow(activity.markers.get(0)); // the favourite's report
        // The report's intent carries the listing as the serializable extra extra_list_info.
        assertEquals(last.code, ((Listing2) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_list_info")).code);

        activity.findViewById(R.id.chip_2).performClick(); // 경매: a marker's info window opens its auction
        // Two markers are needed because index 1 is clicked, and markers must follow the order of
        // auctionListings.
        Backend.waitFor(() -> activity.auctionFragment.auctionListings != null && activity.auctionFragment.auctionListings.size() > 1 && activity.markers.size() > 1);
        activity.googleMap.clickInfoWindow(activity.markers.get(1));
        // The auction dialog is titled with the street of the auction at the same index as the
        // marker.
        assertEquals(activity.auctionFragment.auctionListings.get(1).street, shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    /** A street chip that shortens the district's list while its rows' thumbnails retry. */
    @Test
    public void streetChipShortensTheList() throws Exception {
        activity.viewPager.setCurrentItem(1);
        // The adapter must exist and there must be more than one row, so a street filter has
        // something to remove.
        Backend.waitFor(() -> activity.auctionFragment.aptAdapter != null && activity.auctionFragment.filteredListings.size() > 1);
        // The unfiltered count is recorded for the strict comparison further down.
        int all = activity.auctionFragment.filteredListings.size();
        String street = activity.auctionFragment.filteredListings.get(0).street;
        layout(activity.auctionFragment.aptRecycler); // the rows' thumbnails start loading; they fail here and retry
        // Row 0's view holder carries the street chips; only a laid-out list has one.
        ChipGroup streets = ((MixedAdapter.MixedViewHolder) activity.auctionFragment.aptRecycler.findViewHolderForAdapterPosition(0)).chipGroup;
        for (int i = 0; i < streets.getChildCount(); i++) {
            // Only the chip whose text equals row 0's street is clicked.
            if (((Chip) streets.getChildAt(i)).getText().toString().equals(street)) streets.getChildAt(i).performClick();
        }
        long end = System.currentTimeMillis() + 500;
        // Half a second passes on the clock while the filter applies and the thumbnails retry.
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        // A strict drop requires the district's data to span more than one street.
        assertTrue(activity.auctionFragment.filteredListings.size() < all);
        for (Listing2 complex : activity.auctionFragment.filteredListings) {
            assertEquals(street, complex.street);
        }
    }

    /** The education page's regional data, city chips and school levels. */
    @Test
    public void educationPageSchools() throws Exception {
        activity.viewPager.setCurrentItem(2);
        // The education page is ready once its school chip group and school adapter both exist.
        Backend.waitFor(() -> activity.favoriteFragment.schoolsGroup5 != null && activity.favoriteFragment.schoolRecycler.getAdapter() != null);
        assertTrue(activity.favoriteFragment.cityChipGroup.getChildCount() > 0);
        // the chip "전체" (checked first): the district's sales of the first 12 months
        int sales = Backend.salesOf(activity.favoriteFragment.stateName, activity.favoriteFragment.cityName, activity.periodList.subList(0, 12));
        assertTrue(sales > 0);
        // The expected text is the resource format filled with the count grouped by thousands, so
        // 1234 appears as 1,234.
        assertEquals(String.format(activity.getString(R.string.txt_table_data_1), String.format("%,d", sales)), activity.favoriteFragment.tvCount1.getText().toString());
        // periodList must hold at least 36 entries here, since subList(24, 36) would otherwise
        // throw.
        int lastBlock = Backend.salesOf(activity.favoriteFragment.stateName, activity.favoriteFragment.cityName, activity.periodList.subList(24, 36)); // the months its label names
        assertEquals(String.format(activity.getString(R.string.txt_table_data_1), String.format("%,d", lastBlock)), activity.favoriteFragment.tvCount3.getText().toString());
        activity.favoriteFragment.chartChipGroup.check(R.id.chip_sort9); // the pie's centre: the staff count, once 명
        // The chart's centre text is read through reflection from its centerText field and
        // compared with the first school's text.
        assertEquals(activity.favoriteFragment.currentSchools.get(0).getGenderCountText(), ReflectionHelpers.getField(activity.favoriteFragment.pieChart, "centerText").toString());
        // chip_sort7 narrows currentSchools to a single school level.
        activity.favoriteFragment.sortChipGroup.check(R.id.chip_sort7);
        for (SchoolInfo school : activity.favoriteFragment.currentSchools) {
            assertEquals("고등학교", school.name);
        }
    }

    /** # 인천광역시, then the education page: 연수구's two 초등학교. */
    @Test
    public void educationPageOfIncheon() throws Exception {
        // A third region tab must exist before tab 2 can be selected.
        Backend.waitFor(() -> activity.tabLayout1.getTabCount() > 2);
        activity.tabLayout1.getTabAt(2).select();
        // Selecting the tab reloads the districts, and 연수구 appears only after that reload
        // finishes.
        Backend.waitFor(() -> activity.districtNames.contains("연수구"));
        activity.viewPager.setCurrentItem(2);
        ListFragment page = activity.favoriteFragment;
        Backend.waitFor(() -> page.schoolRecycler != null && page.schoolRecycler.getAdapter() != null);
        // The education page shows the first district of the newly chosen region.
        assertEquals("연수구", page.cityName);
        assertEquals(2, page.currentSchools.size());
        for (SchoolInfo school : page.currentSchools) {
            // Each school's fixture row, looked up in schools by the school column using its
            // region field, must be in zone 연수구.
            assertEquals("연수구", Backend.row("schools", "school", school.region).getString("zone"));
        }
    }

    /** A swipe to the second school's card, its neighbour peeking beside it, charts that school. */
    @Test
    public void educationSwipeChartsTheSchoolShown() throws Exception {
        activity.viewPager.setCurrentItem(2);
        ListFragment page = activity.favoriteFragment;
        // Exactly two cards are expected, so position 1 is the last card.
        Backend.waitFor(() -> page.schoolRecycler != null && page.schoolRecycler.getAdapter() != null && page.schoolRecycler.getAdapter().getItemCount() == 2);
        int width = activity.getResources().getDisplayMetrics().widthPixels; // the width the cards are sized from
        page.schoolRecycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The list is laid out at the full display width and at its own measured height, so the
        // cards get their real size and snapping can line one up.
        page.schoolRecycler.layout(0, 0, width, page.schoolRecycler.getMeasuredHeight());
        page.schoolRecycler.smoothScrollToPosition(1);
        // idleFor moves the clock three seconds, long enough for the smooth scroll and the snap to
        // settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, page.selectedIndex);
        // The bar chart's first entry must be the second school's classroom count, exactly, with a
        // delta of 0.
        assertEquals(page.currentSchools.get(1).classroomCount, ((BarDataSet) page.barChart.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY(), 0);
    }

    /** Under 학급, a drag let go between two cards charts the card the snap settles on. */
    @Test
    public void educationDragLetGoBetweenCards() throws Exception {
        activity.viewPager.setCurrentItem(2);
        ListFragment page = activity.favoriteFragment;
        Backend.waitFor(() -> page.schoolRecycler != null && page.schoolRecycler.getAdapter() != null && page.schoolRecycler.getAdapter().getItemCount() == 2);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        page.schoolRecycler.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        page.schoolRecycler.layout(0, 0, width, page.schoolRecycler.getMeasuredHeight());
        // chip_sort10 switches the chart shown, which is read from combinedChart2 below.
        page.chartChipGroup.check(R.id.chip_sort10);
        // slowly by half a card, then held and let go: the list stops between the two cards
        float half = page.schoolRecycler.getChildAt(0).getWidth() / 2f + android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        long time = android.os.SystemClock.uptimeMillis();
        float y = page.schoolRecycler.getHeight() / 2f;
        // The gesture starts at 80% of the width, at mid-height, so the drag runs right to left.
        page.schoolRecycler.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, width * 0.8f, y, 0));
        for (int step = 1; step <= 6; step++) {
            // Five steps 500 ms apart cover half/5 each; step 6 stays at the step-5 position, so
            // the finger is held still and release has almost no velocity to fling with.
            page.schoolRecycler.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + step * 500, android.view.MotionEvent.ACTION_MOVE, width * 0.8f - half * Math.min(step, 5) / 5, y, 0));
        }
        // Release at the same point 500 ms later leaves the list halfway between the two cards,
        // and the snap has to choose one.
        page.schoolRecycler.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 3500, android.view.MotionEvent.ACTION_UP, width * 0.8f - half, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, page.selectedIndex);
        // The settled card's bus count must be the first bar of combinedChart2.
        assertEquals(page.currentSchools.get(1).busCount, ((BarDataSet) page.combinedChart2.getData().getBarData().getDataSetByIndex(0)).getEntryForIndex(0).getY(), 0);
    }

    /** The channels' videos, a video opening YoutubeActivity, and the rating menu. */
    @Test
    public void videosAndRating() throws Exception {
        activity.viewPager.setCurrentItem(3);
        // Videos and their adapter arrive asynchronously from the channel request.
        Backend.waitFor(() -> activity.mapFragment.adapter != null && activity.mapFragment.videos.size() > 0);
        layout(activity.mapFragment.recyclerView);
        // A laid-out list is needed for the holder at position 1; clicking it records the started
        // activity without launching it.
        activity.mapFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());

        // loadVideos is called one page at a time until the token reads end, waiting for each
        // fetch to finish before asking for the next.
        while (!"end".equals(activity.mapFragment.nextPageToken)) { // the channel's pages, to its last
            activity.mapFragment.loadVideos();
            Backend.waitFor(() -> !activity.mapFragment.fetching);
        }
        activity.mapFragment.swipeRefresh.setRefreshing(true); // the bottom reached again: no further page
        activity.mapFragment.loadVideos();
        // Both the fetch flag and the refresh indicator must clear, which shows that loading past
        // the last page still ends the refresh.
        Backend.waitFor(() -> !activity.mapFragment.fetching && !activity.mapFragment.swipeRefresh.isRefreshing());
        // civ_channel2 switches the channel, which reloads the videos.
        activity.findViewById(R.id.civ_channel2).performClick();
        Backend.waitFor(() -> !activity.mapFragment.fetching && activity.mapFragment.videos.size() > 0);
        // The first video's fixture row, found in videos by videoId using the video's district
        // field, must belong to the channel in the second category's subtitle.
        assertEquals(activity.mapFragment.categories.get(1).subtitle, Backend.row("videos", "videoId", activity.mapFragment.videos.get(0).district).getString("channelId"));

        // Pending work runs first, so the menu click meets a settled activity.
        idle();
        shadowOf(activity).clickMenuItem(R.id.menu_review);
        // The review menu item must put up a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Another district tab reloads the list page with its complexes; the action text and the exit dialog lead to the store. */
    @Test
    public void districtTabsActionAndExit() throws Exception {
        activity.viewPager.setCurrentItem(1);
        Backend.waitFor(() -> activity.auctionFragment.filteredListings != null && activity.auctionFragment.filteredListings.size() > 0 && activity.tabLayout2.getTabCount() > 1);
        // Tab labels carry a leading "# ", which is removed to compare with the listings' city
        // field.
        String district = activity.tabLayout2.getTabAt(1).getText().toString().replace("# ", "");
        activity.tabLayout2.getTabAt(1).select();
        // The old list stays non-empty during the reload, so the wait is on the first row's city
        // changing rather than on the size.
        Backend.waitFor(() -> activity.auctionFragment.filteredListings.size() > 0 && activity.auctionFragment.filteredListings.get(0).city.equals(district));
        for (Listing2 complex : activity.auctionFragment.filteredListings) {
            assertEquals(district, complex.city);
        }

        // The action text is clicked once page 2 is current.
        activity.viewPager.setCurrentItem(2);
        idle();
        activity.actionText.performClick();
        // The action opens a market: URI.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://"));

        // Back opens the exit dialog instead of finishing, and its neutral button also opens a
        // market: URI.
        activity.onBackPressed();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://"));
    }
}

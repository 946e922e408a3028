package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.database.FavoriteCodeDatabase;
import app.model.Listing;
import app.model.Listing2;
import app.model.SchoolInfo;

import com.cyletia.homefinder_direct.Ui.MapsActivity;
import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.cyletia.homefinder_direct.Ui.Temp1Fragment;
import com.cyletia.homefinder_direct.Ui.TempActivity;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.chip.Chip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The second home screen, started from its launcher entry, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class TempActivityTest {

    private TempActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        activity = Robolectric.buildActivity(TempActivity.class).setup().get();
        Backend.waitFor(() -> activity.pagerAdapter != null && activity.temp1Fragment != null && activity.temp1Fragment.mApartRV.getAdapter() != null);
    }

    /** Runs what a tap left queued (ButterKnife re-enables clicks that way) before the next test. */
    @After
    public void tearDown() throws Exception {
        idle();
        Backend.drain();
    }

    /** The first page is shown and the loading animation gone, whenever the animator started. */
    private void waitForThePages() throws Exception {
        Backend.waitFor(() -> activity.mViewPager.getVisibility() == View.VISIBLE && activity.mLottieAV.getVisibility() == View.GONE);
    }

    /** The loads reach the pager, also after another state; the bottom bar switches pages and the map tab shows markers. */
    @Test
    public void loadsReachThePagerAndTheBottomBarSwitchesPages() throws Exception {
        waitForThePages();
        String state = activity.mSpinner1.getAdapter().getItem(3).toString();
        activity.mSpinner1.setSelection(3, false);
        Backend.waitFor(() -> activity.listItems.size() > 0 && activity.listItems.get(0).state.equals(state));
        waitForThePages();
        assertEquals(state, activity.listItems.get(0).state);
        activity.mSpinner1.setSelection(0, false);
        Backend.waitFor(() -> activity.listItems.size() > 0 && activity.listItems.get(0).state.equals("서울특별시"));
        waitForThePages();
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
        assertEquals(activity.temp2Fragment.apartList.size(), activity.temp2Fragment.mApartRV.getAdapter().getItemCount());
    }

    /** A graph load that keeps failing is tried again once, then the loading ends. */
    @Test
    public void failingGraphLoadEndsTheLoading() throws Exception {
        waitForThePages();
        System.setProperty(com.androidnetworking.AndroidNetworking.BACKEND_PROPERTY, "http://127.0.0.1:9"); // a closed port
        try {
            activity.showLoading();
            TempActivity.loadGraph(activity);
            waitForThePages();
        } finally {
            Backend.start();
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Also lets the main looper run, as between two taps, so the next click is not debounced. */
    private void page(int index) throws Exception {
        idle();
        activity.mBottomBar.selectItem(index);
        Backend.waitFor(() -> activity.mViewPager.getCurrentItem() == index);
    }

    /** A marker tap selects its complex and an info-window tap opens that complex's report; the auction tab shows auctions; another city reloads. */
    @Test
    public void markersSelectAndOpenTheReport() throws Exception {
        page(1);
        Marker second = activity.markers.get(1);
        activity.googleMap.clickMarker(second);
        assertEquals(activity.temp2Fragment.apartList.get(1).code, activity.reportListInfo.code);
        activity.googleMap.clickInfoWindow(second);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(activity.temp2Fragment.apartList.get(1).code, ((Listing2) report.getSerializableExtra("extra_list_info")).code);

        activity.mTabLayout.getTabAt(1).select();
        assertEquals(activity.temp2Fragment.auctionList.size(), activity.markers.size());

        String city = activity.mSpinner2.getAdapter().getItem(1).toString();
        activity.mSpinner2.setSelection(1);
        Backend.waitFor(() -> activity.listItems.size() > 0 && activity.listItems.get(0).city.equals(city));
        for (Listing2 complex : activity.listItems) {
            assertEquals(city, complex.city);
        }
    }

    /** Back shows the exit dialog; its first button finishes the screen. */
    @Test
    public void backShowsTheExitDialog() throws Exception {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    /** Up to 30 complexes of the street and the region's auctions as cards; an area chip redraws the chart; a card's dialog stores a favourite and opens the report. */
    @Test
    public void firstPageCardsChipsAndDialog() throws Exception {
        Temp1Fragment page = activity.temp1Fragment;
        assertEquals(Math.min(30, activity.listItems.size()), page.mApartRV.getAdapter().getItemCount());
        assertEquals(activity.auctionList.size(), page.mAuctionRV.getAdapter().getItemCount());
        page.mChipGroup.check(R.id.chip_sort1); // the street "전체": the district's sales of the first 12 months
        int sales = Backend.salesOf("서울특별시", "강남구", activity.periodList.subList(0, 12));
        assertTrue(sales > 0);
        assertEquals(String.format(activity.getString(R.string.txt_table_data_1), String.format("%,d", sales)), page.mCount1TV.getText().toString());
        Object before = page.mCombinedChart.getData();
        page.mChipGroup.check(R.id.chip_sort3);
        assertTrue(page.mCombinedChart.getData() != before);

        layout(page.getView());
        page.mApartRV.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!new FavoriteCodeDatabase(activity).canAddFavorite(activity.listItems.get(0).code));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.listItems.get(0).code, ((Listing2) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_list_info")).code);
    }

    /** The favourites tab lists the stored complexes; a long press deletes one. */
    @Test
    public void favouritesListAndDelete() throws Exception {
        FavoriteCodeDatabase favourites = new FavoriteCodeDatabase(activity);
        favourites.addFavorite(activity.listItems.get(0).code);
        favourites.addFavorite(activity.listItems.get(1).code);
        page(1);
        activity.mTabLayout.getTabAt(2).select();
        Backend.waitFor(() -> activity.temp2Fragment.favList != null && activity.temp2Fragment.favList.size() == 2);
        assertEquals(2, activity.markers.size());
        RecyclerView list = activity.temp2Fragment.mFavRV;
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // the last one selected
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, favourites.getFavoriteCodes().size());
        assertEquals(1, activity.markers.size());

        favourites.remove(favourites.getFavoriteCodes().get(0)); // the last one, removed on another screen
        activity.mTabLayout.getTabAt(0).select();
        activity.mTabLayout.getTabAt(2).select();
        assertEquals(0, activity.temp2Fragment.favList.size());
        assertEquals(View.VISIBLE, activity.temp2Fragment.mNoneTV.getVisibility());
    }

    /** The schools of the region by level, a card that dials, and the subway lines' chips. */
    @Test
    public void educationPageSchoolsAndLines() throws Exception {
        page(2);
        Backend.waitFor(() -> activity.futureList != null && activity.futureList.size() > 0 && activity.temp5Fragment.mSchoolRV.getAdapter() != null);
        for (SchoolInfo school : activity.elementarySchools) {
            assertEquals("초등학교", school.name);
        }
        assertTrue(activity.temp5Fragment.mSchoolRV.getAdapter().getItemCount() > 0);
        assertTrue(activity.temp5Fragment.mChip3Group.getChildCount() > 0);
        layout(activity.temp5Fragment.mSchoolRV);
        activity.temp5Fragment.mSchoolRV.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_contact).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** The channel strip and the chosen channel's videos in the list. */
    @Test
    public void videoPageListsTheChannelsVideos() throws Exception {
        page(3);
        Backend.waitFor(() -> activity.temp4Fragment.mYoutubeRV.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.mChannelHSV.getVisibility());
        assertTrue(activity.temp4Fragment.videos.size() > 0);
        assertEquals(activity.temp4Fragment.videos.size() + 1, activity.temp4Fragment.mYoutubeRV.getAdapter().getItemCount());
        layout(activity.temp4Fragment.mYoutubeRV);
        TextView age = activity.temp4Fragment.mYoutubeRV.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_subtitle);
        assertTrue(age.getText().toString().endsWith(" 전")); // e.g. "11개월 전", read from the video's date

        while (!"end".equals(activity.temp4Fragment.pageToken)) { // the channel's pages, to its last
            activity.temp4Fragment.loadVideos();
            Backend.waitFor(() -> !activity.temp4Fragment.loading);
        }
        activity.temp4Fragment.mRefreshLayout.setRefreshing(true); // the bottom reached again: no further page
        activity.temp4Fragment.loadVideos();
        Backend.waitFor(() -> !activity.temp4Fragment.loading && !activity.temp4Fragment.mRefreshLayout.isRefreshing());
        activity.mChannel2CIV.performClick();
        Backend.waitFor(() -> !activity.temp4Fragment.loading && activity.temp4Fragment.videos.size() > 0);
        assertEquals(activity.temp4Fragment.cachedItems.get(1).subtitle, Backend.row("videos", "videoId", activity.temp4Fragment.videos.get(0).district).getString("channelId"));
    }

    /** The action text opens MapsActivity, the auction's report (fetch_li), the store and e-mail. */
    @Test
    public void actionsOpenTheirTargets() throws Exception {
        activity.mAction1TV.performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        page(1);
        activity.mTabLayout.getTabAt(1).select();
        Listing auction = activity.auctionItem;
        activity.mAction2TV.performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(auction.status, ((Listing2) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_list_info")).code);

        page(2);
        activity.mAction1TV.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://"));
        page(3);
        activity.mAction1TV.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
    }
}

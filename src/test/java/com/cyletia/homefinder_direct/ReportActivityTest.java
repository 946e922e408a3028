/*
 * Tests open ReportActivity for a Backend complex, by default A10037, and check its report,
 * education and map pages, moving between them with the ReadableBottomBar. Most expected values
 * are recomputed from the fixture rows or from the activity's own loaded lists (contracts,
 * periods, exclusiveAreas), so the tests check how the pages derive their figures rather than
 * fixed numbers. Each test opens the activity through open and waits for the auctions and the
 * auction list's adapter, the last parts of the report page to load.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.database.FavoriteCodeDatabase;
import app.listeners.EducationReportFragment;
import app.listeners.ReportFragment;
import app.listeners.ReportMapFragment;
import app.model.ComplexInfo;
import app.model.Listing2;
import app.model.RentTerm;
import app.model.SchoolInfo;
import app.ui.list.TourAdapter;

import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.google.android.material.chip.Chip;
import com.iammert.library.readablebottombar.ReadableBottomBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * The complex's fixture row, which the expected values are read from.
     */
    private JSONObject complex;
    /**
     * Built from complex in setUp; mapPageNamesTourCategories replaces it before each open.
     */
    private Listing2 listing;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        complex = Backend.row("complexes", "code", "A10037");
        listing = Backend.listing(complex);
    }

    /** Lets every answer to this test's requests arrive before the next test. */
    @After
    public void tearDown() throws Exception {
        Backend.drain();
    }

    /** Opened as MapsActivity opens it: the complex alone, so the report loads the periods itself. */
    private ReportActivity open() {
        // Only extra_list_info is set, so the activity must fetch everything else itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("extra_list_info", listing);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /**
     * Measures to exactly 1080 wide and at most 1920 high and lays out there, so lists bind their
     * holders.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** Summary, area chips, contracts, statistics, surrounding complexes and auctions. */
    @Test
    public void reportPageShowsTheComplex() throws Exception {
        ReportActivity activity = open();
        // An adapter on the auction list marks the end of the report page's loading.
        Backend.waitFor(() -> activity.auctions != null && activity.auctions.size() > 0 && activity.reportFragment.auctionList.getAdapter() != null);
        ReportFragment page = activity.reportFragment;
        assertEquals(complex.getString("company"), page.companyText.getText().toString());
        // The fixture complex has two exclusive areas, so two area chips appear.
        assertEquals(2, page.sizeChipGroup.getChildCount());
        // The household count is shown grouped by thousands.
        assertEquals(String.format("%,d", complex.getInt("household")), page.countText.getText().toString());
        for (RentTerm term : page.matchedRecords) {
            // Before any change, the records are sales of the first area only.
            assertEquals(activity.exclusiveAreas.get(0), term.exclusiveArea, 0);
            assertEquals("매매", term.category);
        }
        assertTrue(page.matchedRecords.size() > 0);
        assertTrue(page.max1Text.getText().toString().endsWith("만원"));
        for (Listing2 near : activity.surroundingApartments) {
            // Surrounding complexes leave out the complex itself, compared by name.
            assertTrue(!near.name.equals(listing.name));
        }
        assertTrue(activity.surroundingApartments.size() > 0);
    }

    /** The trade-type spinner, the by-year tab and the surrounding / similar toggle. */
    @Test
    public void reportPageControlsChangeWhatShows() throws Exception {
        ReportActivity activity = open();
        Backend.waitFor(() -> activity.auctions != null && activity.reportFragment.auctionList.getAdapter() != null);
        ReportFragment page = activity.reportFragment;
        // The page is laid out so the spinner's selection change is reported to its listener.
        layout(page.getView());
        page.categorySpinner.setSelection(1);
        // The wait lasts until the records have been replaced by 전세 rows.
        Backend.waitFor(() -> page.matchedRecords.size() > 0 && "전세".equals(page.matchedRecords.get(0).category));
        for (RentTerm term : page.matchedRecords) {
            assertEquals("전세", term.category);
        }

        page.tabLayout.getTabAt(1).select();
        // Tab 1 shows the by-year view, with its period label visible and the count suffix on
        // max2Text.
        assertEquals(View.VISIBLE, page.period1Text.getVisibility());
        assertTrue(page.max2Text.getText().toString().endsWith("건)"));

        // apt2Text switches the list from surrounding to similar complexes and changes the header
        // to txt_repo_header4.
        page.apt2Text.performClick();
        Backend.waitFor(() -> activity.similarApartments != null && activity.similarApartments.size() > 0);
        assertEquals(activity.getString(R.string.txt_repo_header4), page.apt1Text.getText().toString());
        for (Listing2 similar : activity.similarApartments) {
            assertTrue(!similar.code.equals(listing.code));
            // The limits are 0.8 and 1.2 times the household count, truncated: with 1000
            // households, 800 to 1200; with 1001, 800 to 1201.
            assertTrue(similar.household >= (int) (0.8 * listing.household) && similar.household <= (int) (1.2 * listing.household));
        }
    }

    /** A complex card's dialog adds a favourite, shares and opens that complex's report; an auction card's dialog opens its complex's report. */
    @Test
    public void cardDialogsOpenReportsFavouriteAndShare() throws Exception {
        ReportActivity activity = open();
        Backend.waitFor(() -> activity.auctions != null && activity.reportFragment.auctionList.getAdapter() != null);
        ReportFragment page = activity.reportFragment;
        layout(page.aptList);
        // Clicking a card records selectedListing and shows its dialog.
        page.aptList.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Listing2 chosen = page.selectedListing;
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the negative button, the code can no longer be added, so it is stored.
        assertTrue(!new FavoriteCodeDatabase(activity).canAddFavorite(chosen.code));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser; its wrapped Intent's text begins with the complex name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).startsWith(chosen.name));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the report of the chosen complex.
        assertEquals(chosen.code, ((Listing2) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_list_info")).code);

        layout(page.auctionList);
        page.auctionList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The auction dialog's report starts after an asynchronous step, so the wait is on an
        // Intent being recorded.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The new report's code equals the first auction's status field.
        assertEquals(activity.auctions.get(0).status, ((Listing2) report.getSerializableExtra("extra_list_info")).code);
    }

    /** The statistics tabs: max / average / min of the chosen area's sales, and the average of each 12-month block. */
    @Test
    public void statisticsAreComputedFromTheContracts() throws Exception {
        ReportActivity activity = open();
        Backend.waitFor(() -> activity.auctions != null && activity.reportFragment.auctionList.getAdapter() != null);
        ReportFragment page = activity.reportFragment;
        // The same double values are compared exactly, since both come from the activity's own
        // lists.
        double area = activity.exclusiveAreas.get(0);
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE, sum = 0, count = 0;
        int[] blockSum = new int[3], blockCount = new int[3];
        for (RentTerm term : activity.contracts) {
            if (term.exclusiveArea == area && term.category.equals("매매")) {
                // Contracts whose time is not in periods get index -1 and are left out.
                int period = activity.periods.indexOf(term.time);
                if (period >= 0) { // the figures and the 12-month blocks cover the periods' 36 months
                    max = Math.max(max, term.price);
                    min = Math.min(min, term.price);
                    sum += term.price;
                    count++;
                    // Block index is period / 12: periods 0 to 11 go to block 0 and period 25 to
                    // block 2.
                    blockSum[period / 12] += term.price;
                    blockCount[period / 12]++;
                }
            }
        }
        assertEquals(String.format("%,d만원", max), page.max1Text.getText().toString());
        // Integer division truncates the average: 250001 over 2 gives 125000.
        assertEquals(String.format("%,d만원", sum / count), page.avg1Text.getText().toString());
        assertEquals(String.format("%,d만원", min), page.min1Text.getText().toString());
        // The area is printed with Double.toString, so 84.0 appears as 84.0㎡.
        assertEquals(String.format("%s, %d건", area + "㎡", count), page.avg2Text.getText().toString());

        page.tabLayout.getTabAt(1).select();
        // On the by-year tab, max1Text holds the first block's average and min1Text the third
        // block's.
        assertEquals(String.format("%,d만원", blockSum[0] / blockCount[0]), page.max1Text.getText().toString());
        assertEquals(String.format("%,d만원", blockSum[2] / blockCount[2]), page.min1Text.getText().toString());
        // The change is the second block's average over the first's, minus 1: 55000 over 50000
        // gives 0.1, shown as 10.00%.
        double change = ((double) blockSum[1] / blockCount[1]) / ((double) blockSum[0] / blockCount[0]) - 1;
        assertEquals("(" + String.format("%.2f", change * 100) + "% / " + blockCount[1] + "건)", page.avg2Text.getText().toString());
    }

    /** Schools near the complex by level, the subway lines within 3 km and the cost calculator. */
    @Test
    public void educationPageShowsSchoolsLinesAndCosts() throws Exception {
        ReportActivity activity = open();
        // The subway chips are filled while the activity loads, before the tab is even shown.
        Backend.waitFor(() -> activity.educationFragment.regionChipGroup.getChildCount() > 0);
        ((ReadableBottomBar) activity.findViewById(R.id.bottomBar)).selectItem(1);
        Backend.waitFor(() -> activity.educationFragment.schoolAdapter != null);
        EducationReportFragment page = activity.educationFragment;
        // No more than five elementary schools are kept.
        assertTrue(activity.elementarySchools.size() > 0 && activity.elementarySchools.size() <= 5);
        for (SchoolInfo school : page.statsList) {
            assertEquals("초등학교", school.name);
        }
        // chip_sort3 switches the list to high schools.
        page.sortChipGroup.check(R.id.chip_sort3);
        assertTrue(page.statsList.size() > 0);
        for (SchoolInfo school : page.statsList) {
            assertEquals("고등학교", school.name);
        }
        assertEquals(View.VISIBLE, page.categoryChip.getVisibility());
        // chip_sort5 shows the sorted pie chart.
        page.chartChipGroup.check(R.id.chip_sort5);
        assertEquals(View.VISIBLE, page.sortPieChart.getVisibility());

        // 신분당선 has two stations within 3 km of the complex, 위례신사선 one
        assertEquals(2, page.regionChipGroup.getChildCount());
        assertEquals("신분당선", ((Chip) page.regionChipGroup.getChildAt(0)).getText().toString());
        assertEquals("2개역", page.inRegionText.getText().toString());
        page.regionChipGroup.check(101);
        assertEquals("1개역", page.inRegionText.getText().toString());

        // a card's contact line dials the school
        layout(page.schoolList);
        page.schoolList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_contact).performClick();
        // The contact line dials tel: followed by the school's phone number.
        assertEquals("tel:" + page.statsList.get(0).phone, shadowOf(activity).getNextStartedActivity().getData().toString());

        // the calculator: before any spinner is touched, a sale of the first area at its average price
        assertTrue(page.priceRangeSeekBar.getSelectedMaxValue().intValue() > 0);
        assertTrue(page.expensePieChart.getData().getDataSetByIndex(0).getValues().size() > 0);
        // a jeonse of the first area costs the brokerage fee on its average deposit
        Spinner category = page.categorySpinner;
        // The page is laid out so the selection change reaches the spinner's listener.
        layout(page.getView());
        category.setSelection(1);
        Backend.waitFor(() -> page.expensePieChart.getData() != null);
        // Traced from the two seek bars, for example 30000 and 5 give 300,005,000.
        int deposit = page.priceRangeSeekBar.getSelectedMaxValue().intValue() * 10000 + page.areaRangeSeekBar.getSelectedMaxValue().intValue() * 1000;
        // The first slice is brokerageFee of that deposit.
        assertEquals(app.util.StringUtils.brokerageFee(deposit), (int) page.expensePieChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getValue());

        // a sale of 85㎡ or less has no rural special tax: its slices are acquisition tax, education tax and fee
        category.setSelection(0);
        for (int i = 0; i < page.areaSpinner.getCount(); i++) {
            if (Double.parseDouble(page.areaSpinner.getItemAtPosition(i).toString().replace("㎡", "")) <= 85) {
                // Every area of 85㎡ or less is selected in turn, so the last one that fits stays
                // selected.
                page.areaSpinner.setSelection(i);
            }
        }
        Backend.waitFor(() -> page.expensePieChart.getData().getDataSetByIndex(0).getValues().size() == 3);
        // Slice 1 is the education tax.
        assertTrue(((com.github.mikephil.charting.data.PieEntry) page.expensePieChart.getData().getDataSetByIndex(0).getEntryForIndex(1)).getLabel().startsWith("지방교육세"));
    }

    /** The tour groups as tabs, their cards and markers, and the map-type chip. */
    @Test
    public void mapPageShowsTourGroups() throws Exception {
        ReportActivity activity = open();
        Backend.waitFor(() -> activity.mapFragment.map != null && activity.auctions != null);
        ((ReadableBottomBar) activity.findViewById(R.id.bottomBar)).selectItem(2);
        Backend.waitFor(() -> activity.mapFragment.markers != null);
        ReportMapFragment page = activity.mapFragment;
        // The tour tabs are shown only on the map page.
        assertEquals(View.VISIBLE, activity.tabLayout.getVisibility());
        assertTrue(activity.selectedTours.size() > 0);
        for (ComplexInfo tour : activity.selectedTours) {
            assertEquals(12, tour.rooms);
        }
        // Each tour gets one marker and one card.
        assertEquals(activity.selectedTours.size(), page.markers.size());
        assertEquals(activity.selectedTours.size(), page.tourList.getAdapter().getItemCount());

        // Tab 6 reloads selectedTours, and the markers and the header text follow.
        activity.tabLayout.getTabAt(6).select();
        assertTrue(activity.selectedTours.size() > 0);
        for (ComplexInfo tour : activity.selectedTours) {
            assertEquals(39, tour.rooms);
        }
        assertEquals(activity.selectedTours.size(), page.markers.size());
        // The header text begins with the tab name and the number of tours.
        assertTrue(page.typeWriter.getText().toString().startsWith("음식점 " + activity.selectedTours.size()));

        page.getView().findViewById(R.id.chip_map).performClick();
        // The map-type chip opens a list of four choices.
        assertEquals(4, ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    /**
     * The 관광지 cards' categories: near A10777 one beach, a code the app's resources name; near
     * A10851 a spot of a code they don't name (A01020100) gets none, and the list goes on past it.
     */
    @Test
    public void mapPageNamesTourCategories() throws Exception {
        // Each row holds the complex code, then the expected category text of each card in order;
        // an empty string is a card with no category name.
        String[][] cards = {{"A10777", "해수욕장"}, {"A10851", "", "유적지"}}; // the complex, then its cards
        for (String[] complex : cards) {
            listing = Backend.listing(Backend.row("complexes", "code", complex[0]));
            ReportActivity activity = open();
            Backend.waitFor(() -> activity.mapFragment.map != null && activity.auctions != null);
            ((ReadableBottomBar) activity.findViewById(R.id.bottomBar)).selectItem(2);
            Backend.waitFor(() -> activity.mapFragment.markers != null);
            // One card per expected category.
            assertEquals(complex.length - 1, activity.selectedTours.size());
            layout(activity.mapFragment.tourList);
            for (int i = 1; i < complex.length; i++) {
                // Card i - 1 must show category i; this needs the tour list to be laid out.
                assertEquals(complex[i], ((TourAdapter.TourViewHolder) activity.mapFragment.tourList.findViewHolderForAdapterPosition(i - 1)).category.getText().toString());
            }
        }
    }
}

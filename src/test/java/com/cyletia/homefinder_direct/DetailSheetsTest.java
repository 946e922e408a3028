/*
 * Robolectric tests of the bottom sheets. Each test opens DetailActivity for a stub complex,
 * triggers a menu item or view that shows a sheet under a fixed tag, and fetches that fragment
 * once the fragment manager holds it. It then works the sheet's spinners, chips and lists and
 * checks the filtered data and the views. Every test ends by draining outstanding requests, so no
 * answer reaches the next test.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import app.education.stats.ContractFilterSheet;
import app.education.stats.EducationStatsSheet;
import app.education.stats.NearbyMapFragment;
import app.education.stats.TourDetailFragment;
import app.model.ComplexInfo;
import app.model.Listing2;
import app.model.RentTerm;
import app.model.SchoolInfo;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four sheets DetailActivity opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DetailSheetsTest {

    /**
     * Replaced on every open call; the helpers and tests always act on the latest activity.
     */
    private DetailActivity activity;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        open("A10037");
    }

    private void open(String code) throws Exception {
        Listing2 listing = Backend.listing(Backend.row("complexes", "code", code));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("extra_list_info", listing);
        activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // A non-empty contract list shows the first load is done; a complex with no contracts
        // would time out here.
        Backend.waitFor(() -> activity.contractList != null && activity.contractList.size() > 0);
    }

    /** Lets every answer to this test's requests arrive before the next test. */
    @After
    public void tearDown() throws Exception {
        Backend.drain();
    }

    private Fragment sheet(String tag) throws InterruptedException {
        // The sheet may be added later, so the test polls for its tag first.
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // One more idle lets the fragment finish its views before the test reads its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void contractSheetFiltersByTypeAndArea() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.bar_list);
        ContractFilterSheet contracts = (ContractFilterSheet) sheet("bottom_sheet_1");
        int all = contracts.contractList.getAdapter().getItemCount();
        assertEquals(activity.contractList.size(), all);

        contracts.categorySpinner.setSelection(2); // 전세
        // Idling lets the main-thread work queued by the selection run before the filter is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The count must be strictly between zero and all, so the stub data must hold both 전세
        // contracts and other contracts.
        assertTrue(contracts.filteredContracts.size() > 0 && contracts.filteredContracts.size() < all);
        for (RentTerm term : contracts.filteredContracts) {
            assertEquals("전세", term.category);
        }
        contracts.areaSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The area is read back from the spinner, so the test does not depend on which area sits
        // at position 1.
        double area = Double.parseDouble(contracts.areaSpinner.getSelectedItem().toString().replace("㎡", ""));
        for (RentTerm term : contracts.filteredContracts) {
            assertEquals("전세", term.category);
            assertEquals(area, term.exclusiveArea, 0);
        }
        // After both filters, the list shows exactly the filtered rows.
        assertEquals(contracts.filteredContracts.size(), contracts.contractList.getAdapter().getItemCount());
    }

    @Test
    public void tourSheetListsSpotsByCategory() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.bar_map);
        TourDetailFragment tours = (TourDetailFragment) sheet("bottom_sheet_2");
        // The chips are used only after the sheet's googleMap field is set.
        Backend.waitFor(() -> tours.googleMap != null);
        tours.categoryChips.check(0); // every category
        int all = tours.tourList.getAdapter().getItemCount();
        assertTrue(all > 1);
        // Narrowing must lower the count, and every spot kept must have a mainImageUrl that starts
        // with A010.
        tours.categoryChips.check(1); // nature: A0101/A0102
        assertTrue(tours.tourList.getAdapter().getItemCount() < all);
        for (ComplexInfo tour : tours.markerTours) {
            assertTrue(tour.mainImageUrl.startsWith("A010"));
        }
    }

    /** The tour service answers a single spot as an object, not a list. */
    @Test
    public void tourSheetShowsASingleSpot() throws Exception {
        // Drains the A10037 activity's requests first, so none of their answers reach the activity
        // opened next.
        Backend.drain();
        open("A10777"); // one spot within 3 km
        shadowOf(activity).clickMenuItem(R.id.bar_map);
        TourDetailFragment tours = (TourDetailFragment) sheet("bottom_sheet_2");
        Backend.waitFor(() -> tours.googleMap != null);
        tours.categoryChips.check(0);
        // A single spot, answered as an object, must still give a list of exactly one entry.
        assertEquals(1, tours.tourList.getAdapter().getItemCount());
        assertEquals("A0101", tours.markerTours.get(0).mainImageUrl);
    }

    @Test
    public void schoolSheetShowsLevelsAndCharts() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.bar_school);
        EducationStatsSheet schools = (EducationStatsSheet) sheet("bottom_sheet_3");
        assertTrue(schools.selectedItem != null);
        schools.chipGroup.check(R.id.chip_1);
        assertTrue(schools.barChart.getData() != null);
        // one chart at a time, in one frame: the bar chart, then the combined and the pie charts
        int[][] shown = {{R.id.chip_1, 0}, {R.id.chip_3, 2}, {R.id.chip_2, 1}};
        View[] charts = {schools.barChart, schools.pieChart, schools.combinedChart};
        for (int[] chipAndChart : shown) {
            schools.chipGroup.check(chipAndChart[0]);
            for (int i = 0; i < charts.length; i++) {
                // Only the expected chart is visible; every other chart is not.
                assertEquals(i == chipAndChart[1], charts[i].getVisibility() == View.VISIBLE);
            }
            // All three charts share one parent, so switching works by visibility, not by moving
            // views.
            assertTrue(charts[0].getParent() == charts[1].getParent() && charts[1].getParent() == charts[2].getParent());
        }
        schools.chipGroup.check(R.id.chip_2); // 교직원: its table names the teachers' count it shows
        assertEquals("교원 수", schools.tableLabel2.getText().toString());
        // The value is regularClasses plus specialClasses followed by 명; for example, 30 and 2
        // give "32명".
        assertEquals((schools.selectedItem.regularClasses + schools.selectedItem.specialClasses) + "명", schools.valueView13.getText().toString());
    }

    /** Only non-empty levels are listed, so the level spinner's positions must map by label. */
    @Test
    public void schoolLevelSpinnerSkipsMissingLevels() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.bar_school);
        EducationStatsSheet schools = (EducationStatsSheet) sheet("bottom_sheet_3");
        // Captured before the level lists change, to name the expected first region.
        ArrayList<?> middle = schools.group2Items;
        schools.group1Items.clear();
        // With label 0 removed and group1Items emptied, the first listed level is 중학교, as when one
        // level has no schools.
        schools.categoryLabels.remove(0);
        // A new adapter puts the spinner back at position 0.
        schools.categorySpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_item_2, schools.categoryLabels));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("중학교", schools.categorySpinner.getSelectedItem());
        // Position 0 must now resolve to the middle-school items by its label, not to group1Items
        // by its position.
        assertEquals(((SchoolInfo) middle.get(0)).region, schools.detailSpinner.getSelectedItem());
    }

    @Test
    public void nearbySheetOpensComplexDetail() throws Exception {
        // nearList fills asynchronously, so the sheet is opened only after it has entries.
        Backend.waitFor(() -> activity.nearList.size() > 0);
        activity.moreText2.performClick();
        NearbyMapFragment nearby = (NearbyMapFragment) sheet("bottom_sheet_6");
        Backend.waitFor(() -> nearby.googleMap != null);
        assertEquals(activity.nearList.size(), nearby.nearbyList.getAdapter().getItemCount());
        nearby.nearbyList.measure(0, 0);
        nearby.nearbyList.layout(0, 0, 1000, 1000);
        // The long click is expected to start DetailActivity right away, so no wait comes before
        // reading the started intent.
        nearby.nearbyList.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // The new activity receives the first nearby complex's Listing2, compared here by code.
        assertEquals(activity.nearList.get(0).code, ((Listing2) next.getSerializableExtra("extra_list_info")).code);
    }
}

package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ReportFragment;
import app.model.Listing2;
import app.model.RentTerm;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    private JSONObject complex;
    private Listing2 listing;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        complex = Backend.row("complexes", "code", "A10037");
        listing = new Listing2(complex.getString("state"), complex.getString("city"), complex.getString("street"),
                complex.getString("address"), complex.getString("name"), complex.getString("code"),
                complex.getInt("household"), complex.getInt("parkingLot"), complex.getString("year"),
                complex.getString("imagePath"), complex.getDouble("lat"), complex.getDouble("lng"));
    }

    /** Opened as MapsActivity opens it: the complex alone, so the report loads the periods itself. */
    private ReportActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("extra_list_info", listing);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** J20: summary, area chips, contracts, statistics, surrounding complexes and auctions. */
    @Test
    public void reportPageShowsTheComplex() throws Exception {
        ReportActivity activity = open();
        Backend.waitFor(() -> activity.auctions != null && activity.auctions.size() > 0 && activity.reportFragment.auctionList.getAdapter() != null);
        ReportFragment page = activity.reportFragment;
        assertEquals(complex.getString("company"), page.companyText.getText().toString());
        assertEquals(2, page.sizeChipGroup.getChildCount());
        assertEquals(complex.getInt("count") + "", page.countText.getText().toString());
        for (RentTerm term : page.matchedRecords) {
            assertEquals(activity.exclusiveAreas.get(0), term.exclusiveArea, 0);
            assertEquals("매매", term.category);
        }
        assertTrue(page.matchedRecords.size() > 0);
        assertTrue(page.max1Text.getText().toString().endsWith("만원"));
        for (Listing2 near : activity.surroundingApartments) {
            assertTrue(!near.name.equals(listing.name));
        }
        assertTrue(activity.surroundingApartments.size() > 0);
    }
}

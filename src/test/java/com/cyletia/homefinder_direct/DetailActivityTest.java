/*
 * Robolectric tests of DetailActivity for complex A10037 against the stub server. Each test opens
 * the activity with that complex's Listing2 in the intent, runs the main looper until the
 * asynchronous loads arrive, and checks views and fields against values read from the stub data
 * files.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import app.database.FavoriteHouseDatabase;
import app.database.ReceDatabaseHelper;
import app.listeners.FavoriteToggleListener;
import app.model.Listing2;
import app.model.RentTerm;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The raw complexes row, used for expected values; listing is the same row in the form the app
     * receives it.
     */
    private JSONObject complex;
    private Listing2 listing;

    @Before
    public void setUp() throws Exception {
        // Also resets the backend property, so each test starts out pointed at the stub server.
        Backend.start();
        complex = Backend.row("complexes", "code", "A10037");
        listing = Backend.listing(complex);
    }

    /** Lets every answer to this test's requests arrive before the next test. */
    @After
    public void tearDown() throws Exception {
        Backend.drain();
    }

    private DetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("extra_list_info", listing);
        // setup takes the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Offline: the summary falls back to "-" and the loading ends, with no request sent again and again. */
    @Test
    public void offlineSummaryFallsBack() throws Exception {
        // Must be set before open so the activity's requests fail; the start call in the finally
        // block points later tests back at the stub server.
        System.setProperty(com.androidnetworking.AndroidNetworking.BACKEND_PROPERTY, "http://127.0.0.1:9"); // a closed port
        try {
            DetailActivity activity = open();
            // Passes only once the fallback text shows and the loading dialog has closed;
            // otherwise waitFor fails after ten seconds.
            Backend.waitFor(() -> activity.countText.getText().toString().equals("-") && !activity.dialogHelper.dialog.isShowing());
        } finally {
            Backend.start();
        }
    }

    /** The summary, the contract list and the price chart of a complex. */
    @Test
    public void showsSummaryAndContracts() throws Exception {
        DetailActivity activity = open();
        TextView company = activity.findViewById(R.id.tv_value1);
        // The company field filling in shows that the summary has arrived.
        Backend.waitFor(() -> company.getText().length() > 0);
        assertEquals(complex.getString("company"), company.getText().toString());
        // Grouped with %,d in the default locale, so a household count of 1234 is expected as
        // "1,234".
        assertEquals(String.format("%,d", complex.getInt("household")), activity.countText.getText().toString());
        // Parking lots per household to two decimals: for example, 500 lots over 400 households
        // gives "1.25".
        assertEquals(String.format("%.2f", (double) complex.getInt("parking_lot") / complex.getInt("household")), activity.parkingRatioText.getText().toString());
        RecyclerView contracts = activity.findViewById(R.id.rv_contract);
        Backend.waitFor(() -> contracts.getAdapter() != null && contracts.getAdapter().getItemCount() > 0);
        assertTrue(activity.chart.getData() != null);

        // recorded as recently viewed
        boolean recorded = false;
        for (Listing2 seen : new ReceDatabaseHelper(activity).loadRecords()) {
            // Matched by code, so any stored record of this complex counts.
            recorded |= seen.code.equals(listing.code);
        }
        assertTrue(recorded);

        // the favourite toggle stores it, and a second tap removes it
        FavoriteHouseDatabase favourites = new FavoriteHouseDatabase(activity);
        // The listener gets a null view; each click flips whether the complex is stored, so two
        // clicks leave it absent.
        new FavoriteToggleListener(activity).onClick(null);
        assertTrue(favourites.containsHouse(listing));
        new FavoriteToggleListener(activity).onClick(null);
        assertFalse(favourites.containsHouse(listing));

        // an area chip keeps only that area's contracts
        Backend.waitFor(() -> activity.areaChipGroup.getChildCount() > 1);
        int all = activity.contractList.size();
        activity.areaChipGroup.check(activity.areaChipGroup.getChildAt(0).getId());
        // The chip label without its ㎡ sign: for example, "84.97㎡" gives 84.97.
        double area = Double.parseDouble(activity.areaLabels.get(0).replace("㎡", ""));
        assertTrue(activity.filteredContracts.size() > 0 && activity.filteredContracts.size() < all);
        int firstBlock = 0; // the area's sales in the first 12 periods; an earlier sale counts in no block
        for (RentTerm term : activity.filteredContracts) {
            assertEquals(area, term.exclusiveArea, 0);
            // The first six characters of time become yyyy-MM, so "20230415" gives "2023-04". A
            // month missing from periodMonths gives -1 and is not counted.
            int month = activity.periodMonths.indexOf(term.time.substring(0, 4) + "-" + term.time.substring(4, 6));
            if (term.category.equals("매매") && month >= 0 && month < 12) firstBlock++;
        }
        // The first block's count is shown in the form "(3건)".
        assertEquals("(" + firstBlock + "건)", activity.etcText1.getText().toString());
    }

    /** An auction card's dialog opens the detail of the auction's complex (fetch_li). */
    @Test
    public void auctionDialogOpensItsComplex() throws Exception {
        DetailActivity activity = open();
        Backend.waitFor(() -> activity.auctionList.size() > 0 && activity.auctionRecyclerView.getAdapter() != null);
        // Without an explicit measure and layout the list creates no view holders under
        // Robolectric, and findViewHolderForAdapterPosition would return null.
        activity.auctionRecyclerView.measure(0, 0);
        activity.auctionRecyclerView.layout(0, 0, 1000, 1000);
        activity.auctionRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The item click is expected to have shown an AlertDialog, whose positive button starts
        // the next activity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Listing2 complex = (Listing2) shadowOf(activity).getNextStartedActivity().getSerializableExtra("extra_list_info");
        // The opened listing's code is expected to equal the first auction's status field.
        assertEquals(activity.auctionList.get(0).status, complex.code);
    }

    /** Directions from the device's location open the map app's route to the complex. */
    @Test
    public void directionsOpenRouteInMapApp() throws Exception {
        DetailActivity activity = open();
        ShadowApplication app = shadowOf(activity.getApplication());
        // Granting both location permissions and enabling the network provider lets a location
        // lookup in the test succeed, using the last known GPS fix set below.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The expected route writes this as 37.5, because the double prints without a trailing
        // zero.
        here.setLatitude(37.50);
        here.setLongitude(127.03);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PackageInfo kakaoMap = new PackageInfo();
        kakaoMap.packageName = "net.daum.android.map";
        // Installing the map app's package makes the package manager report it as present.
        shadowOf(activity.getPackageManager()).installPackage(kakaoMap);

        shadowOf(activity).clickMenuItem(R.id.bar_navigation);
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals("daummaps://route?sp=37.5,127.03&ep=" + listing.getLatLng().latitude + ","
                + listing.getLatLng().longitude + "&by=CAR", route.getData().toString());
    }
}

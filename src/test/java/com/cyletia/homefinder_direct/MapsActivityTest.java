/*
 * Tests exercise MapsActivity through the Intent that TempActivity's first action starts, so every
 * test opens the map with the same extras. setUp captures that Intent without launching it; open
 * then finishes each MapsActivity's lifecycle and waits until its first search has filled houses.
 * The tests then move the camera, run the main looper and wait, checking that search, cards,
 * markers, the report button, the automatic search toggle, the region picker, saved places and the
 * remembered camera stay consistent with one another.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;


import app.database.LocationDatabase;
import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.MapsActivity;
import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.cyletia.homefinder_direct.Ui.TempActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** MapsActivity as TempActivity's first page opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * The Intent TempActivity starts, reused to build each MapsActivity under test.
     */
    private Intent opener;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        TempActivity temp = Robolectric.buildActivity(TempActivity.class).setup().get();
        // TempActivity's pager must exist before its action view can be clicked.
        Backend.waitFor(() -> temp.pagerAdapter != null);
        shadowOf(Looper.getMainLooper()).idle();
        temp.mAction1TV.performClick();
        // Robolectric records started activities instead of launching them, so the Intent is taken
        // from TempActivity's shadow.
        opener = shadowOf(temp).getNextStartedActivity();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.drain();
    }

    /**
     * Accepts a controller so a test can keep hold of it; returns only after houses is loaded and
     * no search is running.
     */
    private MapsActivity open(ActivityController<MapsActivity> controller) throws Exception {
        MapsActivity maps = controller.setup().get();
        Backend.waitFor(() -> maps.houses != null && !maps.loading);
        return maps;
    }

    /** The visible area's complexes after a camera move; a marker tap shows its card and address; the toggle stops the automatic search; the report and the next card. */
    @Test
    public void searchesTheVisibleArea() throws Exception {
        assertEquals(MapsActivity.class.getName(), opener.getComponent().getClassName());
        MapsActivity maps = open(Robolectric.buildActivity(MapsActivity.class, opener));
        maps.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5172, 127.0473), 13)); // 강남구's four complexes
        shadowOf(Looper.getMainLooper()).idle();
        // The move starts a new search; the wait covers both a non-empty result and the loading
        // flag clearing.
        Backend.waitFor(() -> maps.houses.size() > 0 && !maps.loading);
        LatLngBounds bounds = maps.map.getProjection().getVisibleRegion().latLngBounds;
        for (Listing2 house : maps.houses) {
            // Each complex found must lie inside the map's visible bounds.
            assertTrue(bounds.contains(house.getLatLng()));
        }
        // The card pager holds exactly one card per complex.
        assertEquals(maps.houses.size(), maps.mPagerRV.getAdapter().getItemCount());
        // The sale results are kept so the lease search and the return to sales can be told apart
        // from them.
        int sales = maps.houses.size(), salePrice = maps.houses.get(0).minPrice;
        maps.mSpinner3.setSelection(1, false); // 전세: the area's complexes that have lease rows, at their deposits
        // Reloading is detected by the first price changing, which needs the first complex's
        // deposit to differ from its sale price.
        Backend.waitFor(() -> !maps.loading && maps.houses.size() > 0 && maps.houses.get(0).minPrice != salePrice);
        for (Listing2 house : maps.houses) {
            // Each complex's minimum becomes the min_price of its lease row.
            assertEquals(Backend.row("leases", "code", house.code).getInt("min_price"), house.minPrice);
        }
        maps.mSpinner3.setSelection(0, false);
        // Switching back restores both the sale count and the sale price of the first complex.
        Backend.waitFor(() -> !maps.loading && maps.houses.size() == sales && maps.houses.get(0).minPrice == salePrice);
        java.util.List<Marker> markers = ReflectionHelpers.getField(maps.map, "markers"); // one a complex, in the list's order
        maps.map.clickMarker(markers.get(3)); // the fourth complex's marker: its card and its address
        shadowOf(Looper.getMainLooper()).idle();
        // The marker tap scrolls the pager so card 3 is the first fully visible one.
        assertEquals(3, maps.layoutManager.findFirstCompletelyVisibleItemPosition());
        assertEquals(maps.houses.get(3).address, maps.mAddressTV.getText().toString());

        // mConfig2Btn opens the report for the card currently shown.
        maps.mConfig2Btn.performClick();
        Intent report = shadowOf(maps).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(maps.houses.get(3).code, ((Listing2) report.getSerializableExtra("extra_list_info")).code);
        maps.mPagerRV.scrollBy(-maps.mPagerRV.getWidth() / 2, 0); // between two cards: the report opens the one on the left
        // Half a card back, no card is fully visible, so the call returns -1.
        assertEquals(-1, maps.layoutManager.findFirstCompletelyVisibleItemPosition());
        shadowOf(Looper.getMainLooper()).idle();
        maps.mConfig2Btn.performClick();
        // Between cards 2 and 3, the report opens card 2.
        assertEquals(maps.houses.get(2).code, ((Listing2) shadowOf(maps).getNextStartedActivity().getSerializableExtra("extra_list_info")).code);

        shadowOf(Looper.getMainLooper()).idle();
        maps.mListenerCV.performClick();
        // The toggle turns automatic search off, and its label shows Off.
        assertEquals("Off", maps.mListenerTV.getText().toString());
        int before = maps.houses.size();
        maps.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.16, 129.16), 14));
        shadowOf(Looper.getMainLooper()).idle();
        // With search off, a camera move elsewhere leaves the results unchanged.
        assertEquals(before, maps.houses.size());

        // the region picker takes the camera to the chosen city's centre
        maps.mConfig1Btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 0 of the options list opens the region picker.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        maps.stateSpinner.setSelection(3); // 부산광역시
        shadowOf(Looper.getMainLooper()).idle();
        // The state is chosen first and idled, so the city spinner has refilled before its index 1
        // is picked.
        maps.citySpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Apply moves the camera exactly onto that city's centre.
        assertEquals(new LatLng(35.1631, 129.1635), maps.map.getCameraPosition().target);
    }

    /** A place saved under a title is listed and picked; a title saved twice is refused; the last camera comes back on the next start. */
    @Test
    public void savedPlacesAndTheLastCamera() throws Exception {
        ActivityController<MapsActivity> first = Robolectric.buildActivity(MapsActivity.class, opener);
        MapsActivity maps = open(first);
        // The camera target is kept, to compare after it has been restored from a saved place and
        // after a restart.
        LatLng here = new LatLng(37.50, 127.03);
        maps.map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15));
        shadowOf(Looper.getMainLooper()).idle();
        // The same title is saved twice; the second save must be refused, so exactly one place is
        // stored.
        for (int attempt = 0; attempt < 2; attempt++) {
            maps.mConfig1Btn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Row 2 of the options list opens the save dialog.
            rows.performItemClick(rows.getChildAt(2), 2, 2);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) save.findViewById(R.id.et_location)).setText("회사");
            save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, new LocationDatabase(maps).getSavedLocations().size());

        // The camera is moved away, so picking the saved place has to move it back.
        maps.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.40, 127.10), 13));
        maps.mConfig1Btn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 1 of the options list shows the saved places.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) passes unspecified specs in both directions; laying out at 1000 by 1000
        // then creates the holders.
        maps.positionRecyclerView.measure(0, 0);
        maps.positionRecyclerView.layout(0, 0, 1000, 1000);
        maps.positionRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen place restores the exact saved target.
        assertEquals(here, maps.map.getCameraPosition().target);

        maps.onBackPressed();
        // Back finishes the activity, which is when the last camera is kept for the next start.
        Backend.waitFor(maps::isFinishing);
        MapsActivity again = open(Robolectric.buildActivity(MapsActivity.class, opener));
        // A new activity built from the same Intent starts at the last camera.
        assertEquals(here, again.map.getCameraPosition().target);
    }
}

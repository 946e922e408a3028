/*
 * Drives the search and map screens against the stub backend. Each test starts from the home
 * activity built in setUp, clicks one of its toolbar items, and builds the next screen from the
 * intent that click started. Backend.start runs before the home screen is built, and Backend.drain
 * runs after each test, so answers to one test's requests never land in the next. Asynchronous
 * results are awaited through Backend.waitFor on the activities' public fields. They are then
 * checked against the map projection, the adapters and the started intents. The only state the
 * tests share is the home field, which is rebuilt for every test.
 */
package com.cyletia.homefinder_direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import app.model.Listing;
import app.model.Listing2;

import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.Ui.MapActivity;
import com.cyletia.homefinder_direct.Ui.SearchActivity;
import com.cyletia.homefinder_direct.Ui.TmpActivity;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search and map screens, opened from the home screen's toolbar, on a phone of
 * 411x891dp, whose map at zoom 15 holds two of the stub data's complexes in 강남구 and three in
 * 해운대구.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchAndMapTest {

    /**
     * The home screen, built fresh in setUp for each test; next clicks its menu items and reads
     * the intents it starts.
     */
    private TmpActivity home;

    @Before
    public void setUp() throws Exception {
        // Runs before the home screen is built, so any request sent while setup drives that
        // activity to its resumed state finds the backend ready.
        Backend.start();
        home = Robolectric.buildActivity(TmpActivity.class).setup().get();
    }

    /** Lets every answer to this test's requests arrive before the next test. */
    @After
    public void tearDown() throws Exception {
        Backend.drain();
    }

    /**
     * Clicks a toolbar item on the home screen and returns the intent it started, which the caller
     * hands to Robolectric.buildActivity. getNextStartedActivity also removes that intent from the
     * shadow's queue, so each click's intent is read once.
     */
    private Intent next(int action) {
        shadowOf(home).clickMenuItem(action);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Searches for the name fragment 자이, narrows the hits by one state chip, then opens the
     * selected complex's detail through the map's info window.
     */
    @Test
    public void searchByNameFiltersByStateAndOpensDetail() throws Exception {
        Intent intent = next(R.id.action_search);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchEditText.setText("자이");
        search.searchEditText.requestFocus();
        shadowOf(search).clickMenuItem(R.id.action_search);
        // Two conditions are awaited: the list filled by the answer and a non-null googleMap. The
        // map is set separately, so neither is read before it exists.
        Backend.waitFor(() -> search.allApartments.size() > 0 && search.googleMap != null);
        assertTrue(search.findViewById(R.id.rv_apart).getHeight() > 0); // no empty banner covers it
        for (Listing2 found : search.allApartments) {
            assertTrue(found.name.contains("자이"));
        }
        assertTrue(search.sortTabs.size() > 2); // "all" and at least two states

        // The listener is called directly, with a null group and checked id 1, rather than through
        // a chip tap. The loop below expects that id to select sortTabs entry 1, the first state
        // after the "all" entry.
        new app.ui.list.SearchChipListener(search.apartAdapter).onCheckedChanged(null, 1);
        for (Listing2 shown : search.apartments) {
            assertEquals(search.sortTabs.get(1), shown.state);
        }
        // Strictly fewer holds because, as asserted above, the search found at least two states,
        // so keeping only one of them drops some hits.
        assertTrue(search.apartments.size() < search.allApartments.size());
        // A null marker is passed; the detail intent is then expected to carry selectedApart, the
        // complex the screen already holds as selected.
        search.onInfoWindowClick(null);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The complex is matched by its code field, read from the serializable extra under the key
        // extra_list_info.
        assertEquals(search.selectedApart.code, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);
    }

    /**
     * Takes the map through several steps: the house tab, a card tap, the region picker, the
     * auction tab opened while a house search is still pending, and a run of tab switches. It
     * checks that results lie in the visible region and that switching tabs while loading leaves
     * no house twice.
     */
    @Test
    public void mapShowsHousesAndAuctionsOfTheVisibleArea() throws Exception {
        // Granted before the map screen is built, so its startup already sees location permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = next(R.id.action_map);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // the first search, at the camera the screen starts with, has answered
        Backend.waitFor(() -> map.googleMap != null && map.cameraHelper.hasLastPosition() && !map.isLoading);
        // At zoom 15 this point in 강남구 shows the two complexes named in the class comment. The
        // final check of exactly two houses depends on returning to this same camera later.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5245, 127.0478), 15));
        Backend.waitFor(() -> map.mapHouses.size() > 0 && !map.isLoading);
        // Read after the answer and with no camera move in between, so these are the bounds the
        // search covered.
        LatLngBounds visible = map.googleMap.getProjection().getVisibleRegion().latLngBounds;
        for (Listing2 house : map.mapHouses) {
            assertTrue(visible.contains(house.getLatLng()));
        }
        assertTrue(map.itemRecyclerView.getHeight() > 0); // the cards, below a banner with no ad

        map.onListItemClick(0); // a house card opens its detail
        Intent detail = shadowOf(map).getNextStartedActivity();
        // Card index 0 maps to mapHouses entry 0, so the cards follow the order of mapHouses.
        assertEquals(map.mapHouses.get(0).code, ((Listing2) detail.getSerializableExtra("extra_list_info")).code);

        // the region picker takes the camera to the chosen city's centre
        map.placeText.performClick();
        map.stateSpinner.setSelection(3); // 부산광역시
        // The listener is fired by hand with the same position rather than relying on setSelection
        // alone. The city spinner is set only after this call, and then shows 해운대구 at index 1.
        map.stateSpinner.getOnItemSelectedListener().onItemSelected(map.stateSpinner, null, 3, 3);
        map.citySpinner.setSelection(1);
        map.citySpinner.getOnItemSelectedListener().onItemSelected(map.citySpinner, null, 1, 1);
        assertEquals("해운대구", map.citySpinner.getSelectedItem());
        // Confirming moves the camera. Its target is compared exactly with 35.1631, 129.1635, and
        // then loading is awaited so the next search starts on a quiet screen.
        map.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> new LatLng(35.1631, 129.1635).equals(map.googleMap.getCameraPosition().target));
        Backend.waitFor(() -> !map.isLoading);

        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.5245, 127.0478), 15));
        map.onCameraIdle(); // the area's houses are asked for, and while their answer is pending:
        // isLoading is already true right after onCameraIdle, before any answer; this is the
        // window the tab switch below has to survive.
        assertTrue(map.isLoading);
        map.bottomBar.getChildAt(1).performClick(); // 경매: its chip row, the auctions of the area
        assertEquals(View.VISIBLE, map.chipScroll2.getVisibility());
        assertEquals(View.GONE, map.chipScroll1.getVisibility());
        assertEquals(View.INVISIBLE, map.itemRecyclerView.getVisibility()); // no house card to tap
        Backend.waitFor(() -> map.mapAuctions.size() > 0 && !map.isLoading);
        // Drained so that the pending house answer also arrives before the card count is compared.
        Backend.drain();
        // The cards count auctions even after the late house answer, so that answer did not
        // replace the auction list.
        assertEquals(map.mapAuctions.size(), map.itemRecyclerView.getAdapter().getItemCount());
        for (Listing auction : map.mapAuctions) {
            assertTrue(map.googleMap.getProjection().getVisibleRegion().latLngBounds.contains(auction.location));
        }
        map.onListItemClick(0);
        // The dialog for the first card is titled with the street of listAuctions entry 0.
        assertEquals(map.listAuctions.get(0).street, shadowOf(map.dialog).getTitle());

        // 집 (its answer pending) -> 경매 -> 저장 -> 집: each house shows once, in the cards and the markers
        map.bottomBar.getChildAt(0).performClick();
        // The house search is pending again here, so each of the following switches races with its
        // answer.
        assertTrue(map.isLoading);
        map.bottomBar.getChildAt(1).performClick();
        map.bottomBar.getChildAt(2).performClick();
        map.bottomBar.getChildAt(0).performClick();
        Backend.drain();
        // Only the two complexes of this 강남구 view remain, each once: two distinct codes, two cards
        // and two markers.
        assertEquals(2, map.mapHouses.size());
        assertNotEquals(map.mapHouses.get(0).code, map.mapHouses.get(1).code);
        assertEquals(2, map.itemRecyclerView.getAdapter().getItemCount());
        assertEquals(2, map.markers.size());
    }

    /** The map's sort rows: 0 most deals first, 2 most parking per household first, 5 lowest price first. */
    @Test
    public void mapSortOrders() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next(R.id.action_map)).setup().get();
        Backend.waitFor(() -> map.googleMap != null && map.cameraHelper.hasLastPosition() && !map.isLoading);
        // At zoom 15 this point in 해운대구 holds the three complexes of the class comment. The wait
        // below needs more than two, so each ordering has at least two pairs to compare.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(35.1607, 129.1606), 15));
        Backend.waitFor(() -> map.mapHouses.size() > 2 && !map.isLoading);
        // apply updates the in-memory SharedPreferences at once, so refreshList already reads the
        // new sort row.
        map.prefs.edit().putInt("pref_sort_map", 0).apply();
        map.refreshList();
        // Only neighbours are compared: for counts 5, 3, 3 every pair passes >=, so ties are
        // allowed.
        for (int i = 1; i < map.mapHouses.size(); i++) {
            assertTrue(map.mapHouses.get(i - 1).count >= map.mapHouses.get(i).count);
        }
        map.prefs.edit().putInt("pref_sort_map", 2).apply();
        map.refreshList();
        for (int i = 1; i < map.mapHouses.size(); i++) {
            assertTrue(map.mapHouses.get(i - 1).getParkingRatio() >= map.mapHouses.get(i).getParkingRatio());
        }
        map.prefs.edit().putInt("pref_sort_map", 5).apply();
        map.refreshList();
        for (int i = 1; i < map.mapHouses.size(); i++) {
            assertTrue(map.mapHouses.get(i - 1).minPrice <= map.mapHouses.get(i).minPrice);
        }

        // the household chip's dialog narrows the next search of the area
        int all = map.mapHouses.size();
        // all is captured before the dialog opens, to compare the size of the filtered answer
        // against it.
        map.chipHousehold.performClick();
        CrystalRangeSeekbar range = map.dialog.findViewById(R.id.rangeSeekbar);
        // The range 1000 to 5000 is applied on the dialog's seek bar before confirming; only the
        // lower bound is asserted below.
        range.setMinStartValue(1000).setMaxStartValue(5000).apply();
        map.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A smaller list than before shows that the filter reached the new search of the area.
        Backend.waitFor(() -> !map.isLoading && map.mapHouses.size() < all);
        for (Listing2 house : map.mapHouses) {
            assertTrue(house.household >= 1000);
        }
    }

    /** The saved tab lists the recently viewed complexes, fetched again by their codes. */
    @Test
    public void savedTabListsRecentlyViewed() throws Exception {
        // Code A10037 and this exact name are what the saved tab must show after fetching the
        // complex again.
        Listing2 viewed = new Listing2("서울특별시", "강남구", "역삼동", "역삼동 103-1", "역삼동 자이1단지", "A10037", 620, 966, "2013", "", 37.51, 127.04);
        // Only setup is run, so the detail screen is created and resumed with this complex but
        // never finished.
        Robolectric.buildActivity(DetailActivity.class, new Intent(home, DetailActivity.class).putExtra("extra_list_info", viewed)).setup();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next(R.id.action_map)).setup().get();
        // No location permission is granted in this test, so it waits only for the map and for
        // loading, not for a camera position.
        Backend.waitFor(() -> map.googleMap != null && !map.isLoading);
        map.bottomBar.getChildAt(2).performClick(); // 저장: the favourites first, none saved
        assertEquals(View.VISIBLE, map.chipScroll3.getVisibility());
        // chip_sort14, the favourites, is checked first; with none saved, the empty text shows.
        Backend.waitFor(() -> map.chipGroup.getCheckedChipId() == R.id.chip_sort14 && !map.isLoading);
        assertEquals(View.VISIBLE, map.emptyText.getVisibility());
        // Switching to chip_sort15 lists the recently viewed complexes; exactly one is expected,
        // the complex opened above.
        map.chipGroup.check(R.id.chip_sort15);
        Backend.waitFor(() -> map.listHouses.size() > 0 && !map.isLoading);
        assertEquals(1, map.listHouses.size());
        assertEquals("A10037", map.listHouses.get(0).code);
        assertEquals("역삼동 자이1단지", map.listHouses.get(0).name);
    }

    /** The map's my-location button: with location on, the camera goes to the device. */
    @Test
    public void myLocationMovesTheCameraToTheDevice() throws Exception {
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix at 35.1631, 129.1635 is set on the shadow LocationManager, with the provider
        // enabled, before the map screen is built.
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(35.1631);
        device.setLongitude(129.1635);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, next(R.id.action_map)).setup().get();
        Backend.waitFor(() -> map.googleMap != null && !map.isLoading);
        for (int tap = 0; tap < 2; tap++) { // each tap, after the map was moved away
            // The camera moves away first, so its return to the device position is caused by the
            // tap; the second round shows a repeated tap still works.
            map.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(35.17, 129.15)));
            Backend.waitFor(() -> !map.isLoading);
            map.googleMap.clickMyLocationButton();
            Backend.waitFor(() -> new LatLng(35.1631, 129.1635).equals(map.googleMap.getCameraPosition().target));
        }
    }
}

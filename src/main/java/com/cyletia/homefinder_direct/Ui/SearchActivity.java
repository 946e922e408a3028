/*
 * Shows a map above a list of apartment listings, runs a by-name search sent as a POST request
 * when a toolbar menu item is pressed, and ties map markers, the list and a bottom snackbar to one
 * selected listing. onCreate sizes the map, starts the asynchronous map setup and loads a banner
 * ad, and onMapReady later stores the map and installs the info window and click handlers.
 * updateMarkers rebuilds one marker per entry of apartments in the same order, so an index into
 * markers is an index into apartments, and onMarkerClick and selectApartment depend on that match.
 * The activity lifecycle calls and saved state are forwarded to the MapView under one bundle key.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.snackbar.Snackbar;
import com.cyletia.homefinder_direct.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import app.ui.list.ApartmentAdapter2;
import app.model.Listing2;
import app.listeners.BaseProgressActivity;
import app.listeners.ListingDetailClickListener;
import app.listeners.SearchResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

// d_2: map ready (t), b_2.d_2: marker click (e), b_2.c_2: info window click (m)
public class SearchActivity extends BaseProgressActivity implements OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    public MapView mapView;
    /**
     * Full device width by width/1.95 in height, built in onCreate; e.g. 1080 px wide gives 1080 /
     * 1.95 = 553.8, cast to 553 px tall.
     */
    public ConstraintLayout.LayoutParams mapLayoutParams;
    /**
     * Saved MapView state read from the instance bundle in onCreate, under the same key that
     * onSaveInstanceState writes.
     */
    public Bundle mapViewBundle;
    public RecyclerView apartRecyclerView;
    public AppCompatEditText searchEditText;
    public CoordinatorLayout coordinatorLayout;
    public Snackbar snackbar;
    public InputMethodManager inputMethodManager;
    public JSONObject json;
    /**
     * Both listing lists are emptied before each search request; apartments is the one that
     * markers mirror by index.
     */
    public ArrayList<Listing2> allApartments;
    public ArrayList<Listing2> apartments;
    /**
     * Listing currently highlighted on the map and snackbar; updateMarkers sets it to the first
     * result, or to null when there are no results.
     */
    public Listing2 selectedApart;
    /**
     * Same order as apartments, but only after updateMarkers has rebuilt it from the current
     * apartments.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    public List<String> resultList;
    public List<String> stateNames;
    /**
     * Restarted on each search with a single tab label.
     */
    public List<String> sortTabs;
    /**
     * Read from the launching intent and only passed on unchanged to DetailActivity.
     */
    public ArrayList<String> periodInfo;
    public int selectedIndex;
    public ApartmentAdapter2 apartAdapter;
    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;
    /**
     * Null until onMapReady runs, so updateMarkers and selectApartment must not be called before
     * then.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    public FrameLayout adLayout;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        // banner ad
        adView = new AdView(this);
        // The ad unit id here and the ad size set at the end of onCreate must both be on the
        // AdView before loadAd is called.
        adView.setAdUnitId(getString(R.string.banner_id));
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        Intent intent = getIntent();
        // Unchecked cast; this is null when the extra is absent, and that null is what
        // DetailActivity then receives.
        periodInfo = (ArrayList<String>) intent.getSerializableExtra("extra_period_info");

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        mapLayoutParams = new ConstraintLayout.LayoutParams(deviceWidth, (int) (deviceWidth / 1.95));

        allApartments = new ArrayList<>();
        apartments = new ArrayList<>();
        markers = new ArrayList<>();
        resultList = new ArrayList<>();
        stateNames = new ArrayList<>();
        sortTabs = new ArrayList<>();

        String[] config_states = getResources().getStringArray(R.array.config_value_state);
        // The state names come straight from the array resource, in resource order.
        Collections.addAll(stateNames, config_states);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        coordinatorLayout = findViewById(R.id.coordiLayout);
        mapView = findViewById(R.id.mapView);
        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adView);
        apartRecyclerView = findViewById(R.id.rv_apart);
        apartRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchEditText = findViewById(R.id.et_search);
        // The search field gets focus and the soft keyboard is forced open as soon as the screen
        // appears.
        searchEditText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        // The map gets the saved bundle (null on first launch) before setLayoutParams and getMapAsync(this),
        // so restored state is in place before the map-ready callback onMapReady runs.
        mapView.onCreate(mapViewBundle);
        mapView.setLayoutParams(mapLayoutParams);
        // onMapReady is called later, so googleMap stays null until the map has loaded.
        mapView.getMapAsync(this);

        AdRequest adRequest = new AdRequest.Builder().build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width to dp for the adaptive banner; e.g. 1080 px at density 2.625
        // gives 411 dp after the cast.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // Initialises the Maps SDK so that BitmapDescriptorFactory on the next line can build the
        // marker icon.
        com.google.android.gms.maps.MapsInitializer.initialize(this);
        googleMap = map;
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        // A non-null view from getInfoWindow replaces the whole default window frame, so the null
        // from getInfoContents is never used.
        googleMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }

            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                LayoutInflater inflater = LayoutInflater.from(SearchActivity.this);
                // No parent is passed because the map renders this view as a snapshot image, so it
                // is never attached to the layout.
                View view = inflater.inflate(R.layout.info_window_1, null);
                ImageView imageView = view.findViewById(R.id.imageView1);
                TextView textView1 = view.findViewById(R.id.textView1);
                TextView textView2 = view.findViewById(R.id.textView2);
                // The marker's title and snippet are shown in the two text views; updateMarkers
                // sets options m to the title and n to the address.
                String address = marker.getTitle();
                String price = marker.getSnippet();
                textView1.setText(address);
                textView2.setText(price);
                imageView.setVisibility(View.GONE);
                return view;
            }
        });
        // Marker taps and info window taps both go to this activity's handlers.
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item itself is not checked; with the field focused, a tap submits the search,
        // otherwise it clears the field and reopens the keyboard for a new query.
        if (searchEditText.hasFocus()) {
            // Throws NullPointerException if the field's text is null, before any comparison is
            // made.
            Objects.requireNonNull(searchEditText.getText());
            // Only an entirely empty field is rejected here; text made only of spaces passes this
            // check and is sent as an empty name after trim.
            if (searchEditText.getText().toString().equals("")) {
                searchEditText.requestFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                showShortToast(getString(R.string.toast_not_input));
            } else {
                searchEditText.clearFocus();
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }

                String name = searchEditText.getText().toString().trim();
                setLoadingVisible(true);
                // Results of the previous search are cleared before the new request goes out.
                allApartments.clear();
                apartments.clear();
                resultList.clear();
                sortTabs.clear();
                sortTabs.add(getString(R.string.tab_sort1));

                com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_search_1.php/");
                apiRequestBuilder.addBodyParameter("name", name);
                apiRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
                com.androidnetworking.common.ANRequest nr = apiRequestBuilder.build();
                SearchResultCallback callback = new SearchResultCallback(this);
                // The request runs asynchronously with the name as a form body field, and the JSON
                // array response is handed to SearchResultCallback, built with this activity.
                nr.getAsJSONArray(callback);
            }
        } else {
            searchEditText.setText("");
            searchEditText.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (inputMethodManager != null) {
            // Hides the keyboard while the field still has a window token, then destroys the map
            // before the activity itself.
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        // The map is paused before the activity and resumed after it, mirroring the order used in
        // onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses a map bundle already in outState under the key read by onCreate, or adds a new
        // one, so that the map writes its state into it.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    public void selectApartment(Listing2 info) {
        selectedApart = info;
        // Looks up the marker by the listing's position in apartments; a listing that isn't in
        // that list gives -1, and get then throws IndexOutOfBoundsException.
        markers.get(apartments.indexOf(selectedApart)).showInfoWindow();
        // Animates to the listing's position and keeps the current zoom.
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedApart.getLatLng()));
        showApartSnackbar(selectedApart);
    }

    public final void showApartSnackbar(Listing2 info) {
        // Each call replaces the snackbar field with a new indefinite snackbar, whose action
        // button opens the listing through ListingDetailClickListener.
        snackbar = Snackbar.make(coordinatorLayout, info.name, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(getString(R.string.sb_action), new ListingDetailClickListener(this, info));
        snackbar.setBackgroundTint(getResources().getColor(R.color.blackDark));
        snackbar.setTextColor(getResources().getColor(android.R.color.white));
        snackbar.setActionTextColor(getResources().getColor(R.color.blueLight));
        TextView sbText = snackbar.getView().findViewById(R.id.snackbar_text);
        TextView sbAction = snackbar.getView().findViewById(R.id.snackbar_action);
        // getDimension returns pixels, so the size is applied in px units to match.
        sbText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chip_text_size));
        sbAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chip_text_size));
        sbText.setMaxLines(1);
        snackbar.show();
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // The marker's index in markers selects the listing at the same index in apartments; a
        // marker not in the list gives -1 and get throws.
        selectedApart = apartments.get(markers.indexOf(marker));
        // Scrolls the list to the same position as the tapped marker.
        apartRecyclerView.scrollToPosition(markers.indexOf(marker));
        selectApartment(selectedApart);
        // Returning true consumes the tap, so the map doesn't run its own centring and info
        // window, which selectApartment does instead.
        return true;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // Opens the details for selectedApart rather than reading the tapped marker, since showing
        // a marker's info window through this class also set selectedApart.
        Listing2 info = selectedApart;
        Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
        intent.putExtra("extra_list_info", info);
        intent.putExtra("extra_period_info", periodInfo);
        startActivity(intent);
    }

    public final void updateMarkers() {
        // Clearing the map removes every marker, so the list of marker handles is cleared too and
        // rebuilt from apartments in order.
        googleMap.clear();
        markers.clear();
        for (Listing2 info : apartments) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.icon(markerIcon);
            options.title(info.name);
            options.snippet(info.address);
            options.position(info.getLatLng());
            // Adds each marker in the same order as apartments, which keeps the two lists aligned
            // by index.
            markers.add(googleMap.addMarker(options));
        }

        if (apartments.size() > 0) {
            selectedApart = apartments.get(0);
            markers.get(0).showInfoWindow();
            // The first result is selected automatically, and the camera jumps to it at zoom 15
            // without animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedApart.getLatLng(), 15.0F));
            showApartSnackbar(selectedApart);
        } else {
            // With no results, the snackbar shows a message with no action button, and the
            // selection is cleared.
            String noneText = getString(R.string.sb_none_item);
            snackbar = Snackbar.make(coordinatorLayout, noneText, Snackbar.LENGTH_INDEFINITE);
            snackbar.setBackgroundTint(getResources().getColor(R.color.blackDark));
            snackbar.setTextColor(getResources().getColor(android.R.color.white));
            snackbar.setActionTextColor(getResources().getColor(R.color.blueLight));
            TextView sbText = snackbar.getView().findViewById(R.id.snackbar_text);
            sbText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.chip_text_size));
            sbText.setMaxLines(1);
            snackbar.show();
            selectedApart = null;
        }
    }
}

/*
 * Runs the app's main screen: a four-page pager with a message strip, two rows of region tabs, a
 * map of the current listings, a row of five channel images, and the exit, rating and auction
 * dialogs. onCreate wires the views to listener objects that call back into this activity's public
 * methods and fields, and MainPagerAdapter creates the page fragments lazily into those fields. A
 * state tab's position picks a key in a bundled location JSON, and loadDistricts fills the
 * district tabs from it, reusing positions saved on the last Back press. showApartments and
 * showAuctions rebuild the map markers in list order, and selectApartment and onInfoWindowClick
 * rely on that order to turn a marker or list index into a listing. The embedded MapView receives
 * the activity's lifecycle calls and saved state.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.View.NonSwipeableViewPager;
import com.iammert.library.readablebottombar.ReadableBottomBar;
import com.mikhaellopez.circularimageview.CircularImageView;


import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import app.database.FavoriteCodeDatabase;
import app.model.Listing;
import app.model.Listing2;
import app.listeners.BaseProgressActivity;
import app.listeners.CategoryChipListener;
import app.listeners.DismissClickListener;
import app.listeners.ListFragment;
import app.listeners.FetchListClickListener;
import app.listeners.FinishActivityListener;
import app.listeners.HomeListFragment;
import app.listeners.MainBottomBarListener;
import app.listeners.MainDialogDismissListener;
import app.listeners.MainJsonListener;
import app.listeners.MainPageChangeListener;
import app.listeners.MainTabListener;
import app.listeners.MapListFragment;
import app.listeners.NonDraggableAppBarCallback;
import app.listeners.OpenMarketListener;
import app.listeners.YouTubeClickListener;
import app.listeners.OpenUrlClickListener2;
import app.listeners.TabSelectRunnable;
import app.listeners.TabSelectedDispatcher;
import app.listeners.YouTubeFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the action text and channel images, and as the map's ready,
 * marker-click and info-window-click callback, so every map event lands in the methods below.
 */
public class MainActivity extends BaseProgressActivity implements View.OnClickListener, OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {


    public int retryCount = 0;

    public int selectedPage;
    /**
     * The last type and count passed to updateSummary, kept even when page 0 is not showing.
     */
    public int tabPosition, itemCount;
    /**
     * While true, loadDistricts tries to reapply the saved district tab; its fallback branch
     * clears it.
     */
    public boolean restoreTabs = true;

    public Toolbar toolbar;
    public CircularImageView iv1, iv2, iv3, iv4, iv5;
    public HorizontalScrollView hsv;
    public NonSwipeableViewPager viewPager;
    public ConstraintLayout constraintLayout;

    public TextView messageText1, messageText2, actionText;

    public String locationJsonText;
    public JSONObject locationJson;
    /**
     * stateNames is indexed by the position of a tab in tabLayout1; districtNames holds the sorted
     * district keys behind the tabs of tabLayout2.
     */
    public List<String> stateNames, districtNames;
    public TabLayout tabLayout1, tabLayout2;

    public AlertDialog.Builder builder;
    public AlertDialog dialog;
    public SharedPreferences prefs;

    public ArrayList<String> periodList;
    public String[] arrangeLabels, arrangeLabels2;

    public FavoriteCodeDatabase dbHelper;
    /**
     * Full screen width by width / 2.15; applied to the map layout in onCreate.
     */
    public AppBarLayout.LayoutParams lp2;

    public MapListFragment apartmentFragment;
    public HomeListFragment auctionFragment;
    public ListFragment favoriteFragment;
    public YouTubeFragment mapFragment;

    public MapView mapView;
    public SupportMapFragment supportMapFragment;
    public Bundle mapViewBundle;

    public com.google.android.gms.maps.GoogleMap googleMap;
    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;
    /**
     * Same order and length as the list last passed to showApartments or showAuctions, so a
     * marker's index is its listing's index.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;

    /**
     * The listing the map and message strip currently point at; both are set to the first entry
     * when the markers are rebuilt.
     */
    public Listing2 selectedApartment;
    public Listing selectedAuction;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDeepDark));

        // The map's saved state lives in its own nested bundle under this key, written by
        // onSaveInstanceState and handed to mapView.onCreate below; on a fresh start it stays
        // null.
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        dbHelper = new FavoriteCodeDatabase(this);
        // The raw JSON text is read once here and parsed again on each loadDistricts call.
        locationJsonText = app.util.StringUtils.readText(getResources().openRawResource(R.raw.contract_location_json));

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);

        arrangeLabels = getResources().getStringArray(R.array.config_arrange);
        arrangeLabels2 = getResources().getStringArray(R.array.config_arrange_2);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int w = displaymetrics.widthPixels;

        // For a screen 1080 pixels wide, the height is (int) (1080 / 2.15) = (int) 502.3 = 502.
        lp2 = new AppBarLayout.LayoutParams(w, (int) (w / 2.15));

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        hsv = findViewById(R.id.hsv_channel);
        ChipGroup chipGroup = findViewById(R.id.chipGroup);
        constraintLayout = findViewById(R.id.mapLayout);
        mapView = findViewById(R.id.mapView);
        ReadableBottomBar bottomBar = findViewById(R.id.bottomBar);
        viewPager = findViewById(R.id.viewPager);
        tabLayout1 = findViewById(R.id.tabLayout1);
        tabLayout2 = findViewById(R.id.tabLayout2);
        iv1 = findViewById(R.id.civ_channel1);
        iv2 = findViewById(R.id.civ_channel2);
        iv3 = findViewById(R.id.civ_channel3);
        iv4 = findViewById(R.id.civ_channel4);
        iv5 = findViewById(R.id.civ_channel5);
        messageText1 = findViewById(R.id.tv_message1);
        messageText2 = findViewById(R.id.tv_message2);
        actionText = findViewById(R.id.tv_action);

        actionText.setOnClickListener(this);

        // Replaces the app bar's behavior so that its drag decisions come from
        // NonDraggableAppBarCallback.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new NonDraggableAppBarCallback(this));
        params.setBehavior(behavior);

        // loadDistricts uses a tabLayout1 position as an index into this list, so
        // config_value_state must have the same order and length as config_value_state1, which
        // supplies the tab labels.
        stateNames = Arrays.asList(getResources().getStringArray(R.array.config_value_state));

        for (String state : getResources().getStringArray(R.array.config_value_state1)) {
            tabLayout1.addTab(tabLayout1.newTab().setText("# " + state));
        }

        // 탭 선택 리스너는 중복 없이 한 번만 등록
        MainTabListener tabListener1 = new MainTabListener(this);
        tabLayout1.addOnTabSelectedListener(tabListener1);
        TabSelectedDispatcher tabListener2 = new TabSelectedDispatcher(this);
        tabLayout2.addOnTabSelectedListener(tabListener2);

        constraintLayout.setLayoutParams(lp2);

        mapView.onCreate(mapViewBundle);

        bottomBar.setOnItemSelectListener(new MainBottomBarListener(this));

        // A limit of 3 with four pages lets the pager create and keep all four fragments, which
        // fills the fragment fields that onClick and the other methods read.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
        chipGroup.setOnCheckedChangeListener(new CategoryChipListener(this));

        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);

        // The new fragment and mapView below both register this activity, so onMapReady can run
        // more than once, and googleMap holds whichever map arrived last.
        if (supportMapFragment == null) {
            supportMapFragment = new SupportMapFragment();
            supportMapFragment.getMapAsync(this);
        }

        // Saved positions are only used when both are non-zero: a saved pair such as (3, 0) counts
        // as nothing saved and loads the districts of the current tab, position 0. In the restore
        // branch loadDistricts is not called here; the selection goes to the tab listeners
        // registered above, which is why they are added first.
        if (restoreTabs && prefs.getInt("pref_tab_position_1", 0) != 0 && prefs.getInt("pref_tab_position_2", 0) != 0) {
            tabLayout1.selectTab(tabLayout1.getTabAt(prefs.getInt("pref_tab_position_1", 0)));
        } else {
            loadDistricts(tabLayout1.getSelectedTabPosition());
        }

        mapView.getMapAsync(this);

        // Setting the adapter makes the pager call MainPagerAdapter.getItem, which fills the
        // fragment fields.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));

        // The list is created before the request is sent, so openReport passes an empty list
        // rather than null if a report is opened before anything fills it.
        periodList = new ArrayList<>();

        // A high-priority POST whose JSON array response goes to MainJsonListener; onCreate does
        // not wait for it.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_period_1.php/");
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest request = builder.build();

        MainJsonListener listener = new MainJsonListener(this);
        request.getAsJSONArray(listener);
    }

    /**
     * Back never reaches super.onBackPressed, so it only saves the tab positions and shows the
     * exit dialog; leaving the screen is left to the dialog's buttons.
     */
    @Override
    @SuppressLint("InflateParams")
    public void onBackPressed() {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        int w = displaymetrics.widthPixels;

        // The positions are written before the dialog appears, so they are saved whichever button
        // is chosen; onCreate and loadDistricts read them back on the next start.
        prefs.edit().putInt("pref_tab_position_1", tabLayout1.getSelectedTabPosition()).putInt("pref_tab_position_2",
                tabLayout2.getSelectedTabPosition()).apply();

        View view = getLayoutInflater().inflate(R.layout.dialog_end, null, false);
        ImageView imageView = view.findViewById(R.id.iv_custom);

        imageView.setOnClickListener(new YouTubeClickListener(this));
        // The image fills the dialog's width, and its height is 0.486 of the screen width: for
        // 1080 pixels, (int) 524.88 = 524.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (0.486f * (float) w)));

        builder = new AlertDialog.Builder(this);
        // The dialog has positive, neutral and negative buttons, and the activity keeps it in the
        // shared builder and dialog fields.
        dialog = builder.setView(view).setPositiveButton(getString(R.string.txt_dialog_end_4), new FinishActivityListener(this)).setNeutralButton(getString(R.string.txt_dialog_end_6), new OpenMarketListener(this)).setNegativeButton(getString(R.string.txt_dialog_end_5), new MainDialogDismissListener(this)).create();
        dialog.show();

        // BUTTON1, BUTTON2 and BUTTON3 are the older names for the positive, negative and neutral
        // buttons. getButton only returns them after show(), and returns null for a kind the
        // dialog lacks, hence the checks.
        Button button1 = dialog.getButton(DialogInterface.BUTTON1);

        if(button1 != null) {
            button1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        Button button2 = dialog.getButton(DialogInterface.BUTTON2);

        if(button2 != null) {
            button2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        Button button3 = dialog.getButton(DialogInterface.BUTTON3);

        if(button3 != null) {
            button3.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button3.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.review, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Maps require the activity's lifecycle events to be forwarded to MapView; on the way down,
     * onPause and onDestroy reach the map before super.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    /**
     * Reuses a map bundle that super may already have written under the key, otherwise adds a new
     * one, and lets the map write its own state into it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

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

    /**
     * Stores the map, loads the marker icon before any markers are created, and installs the info
     * window, click handlers and gesture settings.
     */
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

        this.googleMap = googleMap;

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        // getInfoWindow always returns a view, so it replaces the whole default window and
        // getInfoContents is never needed.
        this.googleMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }

            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {

                View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.info_window_1, null);

                ImageView img = view.findViewById(R.id.imageView1);
                TextView txt = view.findViewById(R.id.textView1);
                TextView txt2 = view.findViewById(R.id.textView2);

                final String title = marker.getTitle();
                final String snippet = marker.getSnippet();

                txt.setText(title);
                txt2.setText(snippet);

                // Only the marker's title and snippet appear; the image view in the layout is
                // hidden.
                img.setVisibility(View.GONE);

                return view;
            }
        });

        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnInfoWindowClickListener(this);

        UiSettings settings = this.googleMap.getUiSettings();

        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    /**
     * Returning true consumes the click, which stops the map's default handling; the info window
     * and an animated camera move are done here instead.
     */
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

        marker.showInfoWindow();
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

        return true;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // A marker's index matches the index of the list the chip shows, because markers are
        // created in list order in showApartments or showAuctions. indexOf returns -1 for a marker
        // that is not in the list, and get then throws.
        int position = markers.indexOf(marker);
        if (auctionFragment.selectedChipId == R.id.chip_2) {
            // an auction's marker opens its auction, as its card and the action text do
            selectedAuction = auctionFragment.auctionListings.get(position);
            showAuctionDialog();
        } else {
            openReport((auctionFragment.selectedChipId == R.id.chip_3 ? auctionFragment.favListings : auctionFragment.filteredListings).get(position));
        }
    }

    /**
     * Clicks on tv_action act on the current pager page; any other click comes from the five
     * channel images and reloads the data of mapFragment.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_action) {

            // Page 1 opens the selected auction's dialog or the selected apartment's report, pages
            // 2 and 3 open the app's store page, and page 0 does nothing.
            switch (viewPager.getCurrentItem()) {

                case 1:

                    if (auctionFragment.selectedChipId == R.id.chip_2) {
                        showAuctionDialog();
                    } else {
                        openReport(selectedApartment);
                    }
                    break;

                case 2:
                case 3:

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No app on this device can open store links.
                    }
                    break;
            }

            return;
        }

        // A tap during a fetch is ignored, and the highlighted channel stays as it was.
        if (mapFragment.fetching) {
            return;
        }

        // The token is cleared before loadVideos, so the new load does not carry on from the
        // previous channel's token.
        mapFragment.nextPageToken = "";

        // Every border is reset to gray first, so after the switch only the tapped image has the
        // accent color.
        iv1.setBorderColor(getResources().getColor(android.R.color.darker_gray));
        iv2.setBorderColor(getResources().getColor(android.R.color.darker_gray));
        iv3.setBorderColor(getResources().getColor(android.R.color.darker_gray));
        iv4.setBorderColor(getResources().getColor(android.R.color.darker_gray));
        iv5.setBorderColor(getResources().getColor(android.R.color.darker_gray));

        switch (v.getId()) {

            case R.id.civ_channel1:
                iv1.setBorderColor(getResources().getColor(R.color.colorAccent));
                // Image n uses categories entry n - 1, so the list needs at least five entries
                // before any image is tapped.
                mapFragment.channelId = mapFragment.categories.get(0).subtitle;
                mapFragment.category = mapFragment.categories.get(0);
                break;

            case R.id.civ_channel2:
                iv2.setBorderColor(getResources().getColor(R.color.colorAccent));
                mapFragment.channelId = mapFragment.categories.get(1).subtitle;
                mapFragment.category = mapFragment.categories.get(1);
                break;

            case R.id.civ_channel3:
                iv3.setBorderColor(getResources().getColor(R.color.colorAccent));
                mapFragment.channelId = mapFragment.categories.get(2).subtitle;
                mapFragment.category = mapFragment.categories.get(2);
                break;

            case R.id.civ_channel4:
                iv4.setBorderColor(getResources().getColor(R.color.colorAccent));
                mapFragment.channelId = mapFragment.categories.get(3).subtitle;
                mapFragment.category = mapFragment.categories.get(3);
                break;

            case R.id.civ_channel5:
                iv5.setBorderColor(getResources().getColor(R.color.colorAccent));
                mapFragment.channelId = mapFragment.categories.get(4).subtitle;
                mapFragment.category = mapFragment.categories.get(4);
                break;
        }

        // refreshing is set before loadVideos so the load runs with that flag already in place.
        mapFragment.refreshing = true;
        mapFragment.loadVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The only menu is R.menu.review, and any item opens the rating dialog, whose positive button
     * goes to OpenMarketListener.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        builder = new AlertDialog.Builder(this);
        dialog = builder.setTitle(getString(R.string.txt_dialog_rate)).setMessage(getString(R.string.txt_message_rate)).setPositiveButton(getString(R.string.btn_rate), new OpenMarketListener(this)).setNegativeButton(getString(R.string.btn_cancel), DismissClickListener.INSTANCE).create();
        dialog.show();

        Button button1 = dialog.getButton(DialogInterface.BUTTON1);
        if(button1 != null) {
            button1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        Button button2 = dialog.getButton(DialogInterface.BUTTON2);
        if(button2 != null) {
            button2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the dialog from selectedAuction, which showAuctions, onInfoWindowClick and the action
     * text all leave set, so it must not be null when this runs.
     */
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public final void showAuctionDialog() {

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_auction, null, false);

        TextView tvValue1 = view.findViewById(R.id.tv_value1);
        TextView tvValue2 = view.findViewById(R.id.tv_value2);
        TextView tvValue3 = view.findViewById(R.id.tv_value3);
        TextView tvValue4 = view.findViewById(R.id.tv_value4);
        TextView tvValue5 = view.findViewById(R.id.tv_value5);
        TextView tvValue6 = view.findViewById(R.id.tv_value6);
        TextView tvValue7 = view.findViewById(R.id.tv_value7);
        TextView tvValue8 = view.findViewById(R.id.tv_value8);
        TextView tvValue9 = view.findViewById(R.id.tv_value9);
        TextView tvValue10 = view.findViewById(R.id.tv_value10);
        TextView tvValue11 = view.findViewById(R.id.tv_value11);
        TextView tvValue12 = view.findViewById(R.id.tv_value12);

        tvValue1.setText(selectedAuction.shortCode());
        tvValue2.setText(selectedAuction.city);
        tvValue3.setText(selectedAuction.state);
        tvValue4.setText(selectedAuction.parkingInfo);
        tvValue5.setText(selectedAuction.address);
        tvValue6.setText(selectedAuction.complexName + "동");
        tvValue7.setText(selectedAuction.buildYear + "층");
        tvValue8.setText(selectedAuction.imagePath + "호");
        tvValue9.setText(selectedAuction.getPriceText());
        tvValue10.setText(selectedAuction.getDepositText());
        tvValue11.setText(selectedAuction.exclusiveAreaText());
        tvValue12.setText(selectedAuction.supplyAreaText());

        builder = new AlertDialog.Builder(this);
        // The dialog has only positive and neutral buttons; the positive one passes to
        // FetchListClickListener and the neutral one to OpenUrlClickListener2.
        dialog = builder.setTitle(selectedAuction.street).setView(view).setPositiveButton(getString(R.string.btn_detail), new FetchListClickListener(this)).setNeutralButton(getString(R.string.btn_naver), new OpenUrlClickListener2(this)).create();
        dialog.show();

        Button button1 = dialog.getButton(DialogInterface.BUTTON1);

        if(button1 != null) {
            button1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button1.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Here the variable named button2 holds the neutral button, because BUTTON3 is the neutral
        // one.
        Button button2 = dialog.getButton(DialogInterface.BUTTON3);

        if(button2 != null) {
            button2.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            button2.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Rebuilds the district tabs for the state at position, then either queues the saved district
     * tab for selection or scrolls the row back to its start.
     */
    public void loadDistricts(int position) {

        // The tabs and the name list are emptied first, so a repeated call never adds a state's
        // districts twice.
        tabLayout2.removeAllTabs();

        if (districtNames == null) {
            districtNames = new ArrayList<>();
        } else {
            districtNames.clear();
        }

        try {

            // If the JSON fails to parse, or the state has no entry, the error is printed and
            // districtNames stays empty, so the district row is left with no tabs.
            locationJson = new JSONObject(locationJsonText);
            Iterator<String> iterator = locationJson.getJSONObject(stateNames.get(position)).keys();

            while (iterator.hasNext()) {
                districtNames.add(iterator.next());
            }

            // Key order in the JSON is not kept, so the names are sorted into plain string order
            // before their tabs are made.
            Collections.sort(districtNames);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (String district : districtNames) {

            tabLayout2.addTab(tabLayout2.newTab().setText("# " + district));
        }

        // The same both-non-zero rule as in onCreate. A saved index beyond this state's districts
        // gives a null tab, and nothing is selected.
        if (restoreTabs && prefs.getInt("pref_tab_position_1", 0) != 0 && prefs.getInt("pref_tab_position_2", 0) != 0) {

            TabLayout.Tab tab = tabLayout2.getTabAt(prefs.getInt("pref_tab_position_2", 0));

            if (tab != null) {
                // The selection is posted to run after this call has finished adding the tabs, not
                // selected inline.
                tabLayout2.post(new TabSelectRunnable(this, tab));
            }

        } else {

            // This fallback ends restoring: later calls always take this branch.
            tabLayout2.scrollTo(0, 0);
            restoreTabs = false;
        }
    }

    /**
     * Sends the listing and the period list to ReportActivity under request code 100.
     */
    public void openReport(Listing2 listing) {

        Intent intent = new Intent(this, ReportActivity.class);

        intent.putExtra("extra_list_info", listing);
        intent.putExtra("extra_period_info", periodList);
        startActivityForResult(intent, 100);
    }

    /**
     * position must be valid both for the chip's list and for markers, which holds because the
     * markers were built from that list in the same order.
     */
    public void selectApartment(int position) {

        // The favourites chip lists the favourites; the other lists index the region's sale list.
        selectedApartment = (auctionFragment.selectedChipId == R.id.chip_3 ? auctionFragment.favListings : auctionFragment.filteredListings).get(position);

        markers.get(position).showInfoWindow();

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectedApartment.getLatLng()));

        messageText1.setText(String.format(getString(R.string.txt_dialog_list_selected_1), selectedApartment.name));
    }

    /**
     * Only acts on page 1: it leaves the first message alone visible and sets its text from page
     * (0, 1 or 2); any other value hides the rest but keeps the old text.
     */
    public void updateEmptyMessage(int page) {

        if (viewPager.getCurrentItem() != 1) {
            return;
        }

        messageText1.setVisibility(View.VISIBLE);
        messageText2.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);

        switch (page) {

            case 0:
                messageText1.setText(getString(R.string.txt_none_1));
                break;

            case 1:
                messageText1.setText(getString(R.string.txt_none_2));
                break;

            case 2:
                messageText1.setText(getString(R.string.txt_none_3));
                break;
        }
    }

    /**
     * Only page 0 updates the strip. Type 0 and type 1 show the count and the current sort label,
     * and type 2 shows the favorite count without the sort line.
     */
    public void updateSummary(int type, int count) {

        tabPosition = type;
        itemCount = count;

        if (viewPager.getCurrentItem() != 0) {
            return;
        }

        switch (type) {

            case 0:
                messageText1.setText(String.format(getString(R.string.txt_apart), count));
                // The sort key is an index into the label array, so it must be below the array's
                // length; type 1 reads arrangeLabels2 instead.
                messageText2.setText(String.format(getString(R.string.txt_noti_sort), arrangeLabels[apartmentFragment.aptSortKey]));

                if (!messageText2.isShown()) {

                    messageText2.setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                }

                break;

            case 1:
                messageText1.setText(String.format(getString(R.string.txt_auction), count));
                messageText2.setText(String.format(getString(R.string.txt_noti_sort), arrangeLabels2[apartmentFragment.auctionSortKey]));

                if (!messageText2.isShown()) {

                    messageText2.setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);
                }

                break;

            case 2:
                // isShown also checks the view's parents, so the hide step only runs when the sort
                // line is actually showing.
                if (messageText2.isShown()) {

                    messageText2.setVisibility(View.GONE);
                    actionText.setVisibility(View.GONE);
                }

                messageText1.setText(String.format(getString(R.string.txt_favorite), count));
                break;
        }
    }

    /**
     * Replaces every marker with one per listing, in list order, then points the map and the
     * message strip at the first listing.
     */
    public void showApartments(ArrayList<Listing2> listings) {

        // clear() drops every marker on the map, and the markers list is emptied with it, so the
        // two stay matched.
        googleMap.clear();

        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }

        // An empty list leaves an empty map, and selectedApartment keeps its previous value.
        if (listings.size() == 0) {
            return;
        }

        for (Listing2 listing : listings) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.icon(markerIcon);
            options.title(listing.name);
            options.snippet(listing.address);
            options.position(listing.getLatLng());
            markers.add(googleMap.addMarker(options));
        }

        selectedApartment = listings.get(0);

        markers.get(0).showInfoWindow();

        // Zoom 14 applies instantly, with no animation, every time the list is rebuilt.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedApartment.getLatLng(), 14.0F));

        // The message strip and action text only change when page 1 is showing.
        if (viewPager.getCurrentItem() == 1) {

            if (!actionText.isShown()) {
                actionText.setVisibility(View.VISIBLE);
            }

            messageText1.setText(String.format(getString(R.string.txt_dialog_list_selected_1), selectedApartment.name));
            actionText.setText(getString(R.string.btn_dialog_list));
        }
    }

    /**
     * Same steps as showApartments, for auctions: the street is the title, the district is the
     * snippet, and the listing's location is the position; it sets selectedAuction.
     */
    public void showAuctions(ArrayList<Listing> listings) {

        googleMap.clear();

        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }

        if (listings.size() == 0) {
            return;
        }

        for (Listing listing : listings) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.icon(markerIcon);
            options.title(listing.street);
            options.snippet(listing.district);
            options.position(listing.location);
            markers.add(googleMap.addMarker(options));
        }

        selectedAuction = listings.get(0);

        markers.get(0).showInfoWindow();

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedAuction.location, 14.0F));

        if (viewPager.getCurrentItem() == 1) {

            if (!actionText.isShown()) {
                actionText.setVisibility(View.VISIBLE);
            }

            messageText1.setText(String.format(getString(R.string.txt_dialog_list_selected_3), selectedAuction.street));
            actionText.setText(getString(R.string.btn_dialog_list));
        }
    }

    /**
     * Returns the fragment for each page and stores it in the activity's fields on first use: 0
     * apartmentFragment, 1 auctionFragment, 2 favoriteFragment, 3 mapFragment.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, under which fragments are told when
            // their page becomes visible.
            super(fm, 0);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {

                case 1:

                    if (auctionFragment == null) {
                        auctionFragment = new HomeListFragment();
                    }

                    return auctionFragment;

                case 2:

                    if (favoriteFragment == null) {
                        favoriteFragment = new ListFragment();
                    }

                    return favoriteFragment;

                case 3:

                    if (mapFragment == null) {
                        mapFragment = new YouTubeFragment();
                    }

                    return mapFragment;

                // Any position outside 1 to 3 gets page 0's fragment.
                case 0:
                default:

                    if (apartmentFragment == null) {
                        apartmentFragment = new MapListFragment();
                    }

                    return apartmentFragment;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem: four pages, 0 to 3.
            return 4;
        }
    }
}

/*
 * Shows a map of property listings, fetches those inside the visible map area from a server, and
 * presents them as clustered markers and as a horizontally snapping card pager. onMapReady places
 * the camera at the stored last position, and from then on camera-idle events, the On/Off card and
 * the third spinner lead into checkZoomAndSearch and searchHouses. Each search response rebuilds
 * the houses list, the cluster manager and the card adapter. The loading flag and the progress
 * view's visibility stop searches from overlapping. Dialog listeners in the same package share
 * state through this class's public fields, such as dialog, dbHelper, selectedPosition and the
 * region spinners. onBackPressed stores the camera and clears image caches before finishing.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.PagerSnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import app.database.LocationDatabase;
import app.database.LocationDatabase.SavedLocation;
import app.listeners.AddressScrollListener;
import app.listeners.BaseProgressActivity;
import app.listeners.FilterItemClickListener;
import app.listeners.MapsMarkerCallback;
import app.listeners.MapsRetryClickListener;
import app.listeners.MarkerDetailClickListener;
import app.listeners.MarkerLoadListener;
import app.listeners.MarkerSelectListener;
import app.location.LocationRepository;
import app.model.Listing2;
import app.model.ListingMarker;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready, camera-idle and marker-click listener until the first search response
 * hands the last two over to the cluster manager.
 */
public class MapsActivity extends BaseProgressActivity implements
        OnMapReadyCallback,
        com.google.android.gms.maps.GoogleMap.OnCameraIdleListener,
        com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
{
    /**
     * Set in onMapReady, and every method that touches the map assumes that callback has already
     * run.
     */
    public com.google.android.gms.maps.GoogleMap map; public com.google.android.gms.maps.UiSettings uiSettings;
    /**
     * A new instance is created on every search, so markers from an earlier result never carry
     * over into the new clustering.
     */
    public MapClusterManager<ListingMarker> clusterManager;
    public ListingMarker houseClusterItem;

    /**
     * initialPosition is the camera start chosen in onMapReady; selectedPosition is written by the
     * city spinner in updateCityList and read by MoveConfirmListener.
     */
    public LatLng initialPosition, selectedPosition;
    public float initialZoom;

    /**
     * Created in onCreate before getMapAsync, because onMapReady reads the stored last position
     * from it.
     */
    public LocationDatabase dbHelper;
    public RecyclerView positionRecyclerView;
    public PositionAdapter positionAdapter;
    /**
     * Holds the dialog that MenuClickListener showed last; the cancel and save handlers and the
     * saved-place popup dismiss it through this field.
     */
    public AlertDialog dialog;

    /**
     * These are assigned by MenuClickListener when the region dialog opens, and updateCityList
     * depends on them being set.
     */
    public LocationRepository regionData;
    public Spinner stateSpinner, citySpinner;
    public ArrayAdapter<CharSequence> stateAdapter;
    public ArrayAdapter<String> cityAdapter;
    /**
     * City names for the selected state, in the order regionData returned them, so a spinner index
     * maps straight to getLatLng.
     */
    public List<String> cities;

    /**
     * Refilled in place by searchHouses. FlatListAdapter keeps a reference to this same list, and
     * openReport indexes it by pager position.
     */
    public ArrayList<Listing2> houses;
    /**
     * Scratch fields reused for each array element while a response is parsed.
     */
    public JSONObject listingJson;
    public Listing2 house;
    public FlatListAdapter flatAdapter;

    /**
     * Its visibility also serves as the in-flight guard at the top of searchHouses.
     */
    @BindView(R.id.mapview) public LottieAnimationView mProgressBar;
    @BindView(R.id.tv_none) public TextView mNoneTV;
    @BindView(R.id.txt_address) public TextView mAddressTV;
    @BindView(R.id.cv_address) public CardView mAddressCV;
    @BindView(R.id.cv_listener) public CardView mListenerCV;
    @BindView(R.id.tv_listener) public TextView mListenerTV;
    @BindView(R.id.btn_config1) public Button mConfig1Btn;
    @BindView(R.id.btn_config2) public Button mConfig2Btn;
    @BindView(R.id.btn_config5) public Button mConfig5Btn;
    @BindView(R.id.btn_config6) public Button mConfig6Btn;
    /**
     * A horizontal pager of listing cards, one card per element of houses.
     */
    @BindView(R.id.rv_pager) public RecyclerView mPagerRV;
    @BindView(R.id.indicator) public IndefinitePagerIndicator mIndicator;
    @BindView(R.id.spinner1) public Spinner mSpinner1;
    @BindView(R.id.spinner2) public Spinner mSpinner2;
    @BindView(R.id.spinner3) public Spinner mSpinner3;

    /**
     * The prev/next buttons and openReport read fully or partly visible card positions from this
     * manager.
     */
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * These are recreated whenever the first spinner changes the options offered by the second.
     */
    public ArrayAdapter<CharSequence> category1Adapter, category2Adapter, category3Adapter;
    public Handler handler = new Handler();
    /**
     * Lets onSomeItemSelected ignore the first selection event from the third spinner.
     */
    public boolean categoryInitialized = false;
    /**
     * Set at the start of a request and cleared only in its response or error callback;
     * checkZoomAndSearch and the third spinner start no new search while it is true.
     */
    public boolean loading;
    public int houseCount;
    /**
     * Bounds of the last request as decimal strings; latWest and lngWest come from the southwest
     * corner, latEast and lngEast from the northeast corner.
     */
    public String latWest, latEast, lngWest, lngEast;

    /**
     * One ButterKnife handler covers the toolbar buttons and the listener card, and it branches on
     * the clicked view's id.
     */
    @OnClick({R.id.btn_config1, R.id.btn_config2, R.id.btn_config5, R.id.btn_config6, R.id.cv_listener})
    public void onSomethingClick(View view){
        switch (view.getId()){
            case R.id.btn_config1:{
                // Opens the move menu, and MenuClickListener receives the index of the chosen
                // entry.
                AlertDialog.Builder builder_move = new AlertDialog.Builder(this);
                builder_move.setItems(R.array.move_array, new MenuClickListener
                        (this)).create().show();                break;
            }
            case R.id.btn_config2: {


                // The report needs a listing to send, so a list that is missing or empty stops
                // here with a toast.
                if (houses == null || houses.size() == 0){
                    showShortToast(getString(R.string.toast_no_data_3)); return;
                }
                openReport();               break;
            }

            case R.id.btn_config5: {
                // Moves the snapping pager back one card: with card 3 fully visible it scrolls to
                // card 2, and at card 0 it only shows a toast.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0)
                    layoutManager.smoothScrollToPosition(mPagerRV, null, layoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                else
                    showShortToast(getString(R.string.toast_first_item));
                break;
            }
            case R.id.btn_config6: {
                // Moves forward one card unless the last card is already fully visible. For
                // example, with 5 cards and card 4 showing, 4 equals 5 - 1, so only the toast
                // appears.
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                // Before the first search the pager has no adapter, so the button does nothing.
                if (mPagerRV.getAdapter() == null) break;
                if (lastVisible != Objects.requireNonNull(mPagerRV.getAdapter()).getItemCount() - 1)
                    layoutManager.smoothScrollToPosition(mPagerRV, null, layoutManager.findLastCompletelyVisibleItemPosition() + 1);
                else
                    showShortToast(getString(R.string.toast_last_item));
                break;
            }
            case R.id.cv_listener: {
                // The card's own text is the state of the auto-search toggle, and onCameraIdle and
                // MapClusterManager read it back. Text other than On or Off is left unchanged.
                switch (mListenerTV.getText().toString()){
                    case "On":{
                        mListenerTV.setText("Off");
                        showShortToast(getString(R.string.toast_idle_listener_off));
                        break;
                    }
                    case "Off": {
                        mListenerTV.setText("On");
                        showShortToast( getString( R.string.toast_idle_listener_on));
                        // Switching on searches straight away instead of waiting for the next
                        // camera move.
                        checkZoomAndSearch();
                        break;
                    }
                } break;
            }
        }
    }
    /**
     * Handles the first spinner, which sets what the second offers, and the third spinner, which
     * picks the category sent with each search.
     */
    @OnItemSelected({R.id.spinner1, R.id.spinner3})
    public void onSomeItemSelected(Spinner spinner, int position) {
        switch (spinner.getId()){
            case R.id.spinner1:{
                // Only the third option enables the second spinner; the first two load a fixed
                // list and keep it disabled.
                switch (position){
                    case 0: {
                        category2Adapter = ArrayAdapter.createFromResource(this,
                                R.array.cat_array_3, R.layout.spinner_item_white);
                        category2Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
                        mSpinner2.setAdapter(category2Adapter);
                        mSpinner2.setEnabled(false);
                        break;
                    }
                    case 1: {
                        category2Adapter = ArrayAdapter.createFromResource(this,
                                R.array.cat_array_11, R.layout.spinner_item_white);
                        category2Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
                        mSpinner2.setAdapter(category2Adapter);
                        mSpinner2.setEnabled(false);
                        break;
                    }
                    case 2:{
                        category2Adapter = ArrayAdapter.createFromResource(this,
                                R.array.local_education, R.layout.spinner_item_white);
                        category2Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
                        mSpinner2.setAdapter(category2Adapter);
                        mSpinner2.setEnabled(true);
                        break;
                    }
                } break;
            } case R.id.spinner3: {
                // The first selection comes from the initial adapter setup; skip it
                if (!categoryInitialized){
                    categoryInitialized = true;
                    return;
                }
                // A category change reruns the search over the same visible area unless a request
                // is already in flight.
                if (!loading) searchHouses();
            }
        }
    }

    /**
     * Returning true consumes the tap, so the map skips its default behaviour of centring on the
     * marker and opening its info window.
     */
    @Override public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) { return true; }
    /**
     * This handles idle events only until the first search response; after that the map sends them
     * to clusterManager instead.
     */
    @Override public void onCameraIdle() {
        if (mListenerTV.getText().toString().equals("On")) checkZoomAndSearch();
        }

    /**
     * Starts from the stored camera position and zoom when one exists, and otherwise from a fixed
     * default at zoom 14.
     */
    @Override public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        map = googleMap;
        if (dbHelper.hasLastPosition()) {
            initialPosition = dbHelper.getLastPosition();
            initialZoom = (float) dbHelper.getLastZoom();
        }
        else {
            // Fallback used when the database has no stored position yet.
            initialPosition = new LatLng(37.511591, 127.085505);
            initialZoom = 14f;
        }
        // These listeners must be in place before the camera move below, so that the idle event it
        // causes reaches onCameraIdle.
        map.setOnCameraIdleListener(this);
        map.setOnMarkerClickListener(this);
        // moveCamera jumps without animation, and the idle event that follows may start the first
        // search if the toggle reads On.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, initialZoom));
        uiSettings = map.getUiSettings();
        // Zoom buttons are turned on while the compass, map toolbar and rotation are turned off,
        // so the map stays north-up.
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
    }


    /**
     * Searches only when the camera is close enough for the first spinner's option. For option 0
     * the minimum is zoom 13: at 12.4 the camera instead animates to 13 around its current centre,
     * and the idle event after that animation can start the search. Option 2 has a minimum of 14
     * and only zooms. Any other option does nothing.
     */
    public final void checkZoomAndSearch () {
        switch (mSpinner1.getSelectedItemPosition()){
            case 0: {
                if (map.getCameraPosition().zoom < 13){
                    showShortToast(getString(R.string.toast_zoom));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 13));
                }
                else if (!loading) searchHouses();
                break;
            }
            // This branch adjusts the zoom but never calls searchHouses itself.
            case 2:{
                if (map.getCameraPosition().zoom < 14){
                    showShortToast(getString(R.string.toast_zoom));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 14));
                } break;
            }
        }
    }


    public final void searchHouses(){
        // A visible progress animation means a request is already running, so a second call
        // returns at once.
        if (mProgressBar.isShown()) return;
        loading = true;

        mProgressBar.setVisibility(View.VISIBLE);
        mNoneTV.setVisibility(View.INVISIBLE);
        if (mPagerRV.isShown()) mPagerRV.setVisibility(View.INVISIBLE);
        // Cleared in place rather than replaced, because the previous FlatListAdapter wraps this
        // same list object.
        if (houses == null) houses = new ArrayList<>();
        else houses.clear();

        // A new cluster manager for each search; its listeners are attached to the map only when
        // the response arrives.
        clusterManager = new MapClusterManager<>(this, map);

        // Each corner coordinate becomes a string by concatenation, so a latitude of 37.5 is sent
        // as "37.5".
        latWest = map.getProjection().getVisibleRegion().latLngBounds.southwest.latitude + "";
        latEast= map.getProjection().getVisibleRegion().latLngBounds.northeast.latitude + "";
        lngWest= map.getProjection().getVisibleRegion().latLngBounds.southwest.longitude + "";
        lngEast= map.getProjection().getVisibleRegion().latLngBounds.northeast.longitude + "";

        // A high-priority POST carries the four bounds and the category, and the response is
        // parsed as a JSON array of listing objects.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>
                ("http://203.0.113.10/fetch_core_map_3.php/");

        builder.addBodyParameter("lat_west", latWest);
        builder.addBodyParameter("lat_east", latEast);
        builder.addBodyParameter("lng_west", lngWest);
        builder.addBodyParameter("lng_east", lngEast);
        builder.addBodyParameter(
                "category", mSpinner3.getSelectedItemPosition() == 0 ? "매매" : "전세");
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest gsonRequest = builder.build();
        // These two callbacks are the only places where loading is set back to false.
        gsonRequest.getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override public void onResponse(JSONArray response) {
                try{
                    // Each array element becomes one Listing2 and one marker item. A missing or
                    // mistyped field throws JSONException, which ends parsing at that element;
                    // listings added before it stay in both the list and the clusterer.
                    houseCount = response.length();
                    for(int i=0; i<houseCount; i++){
                        listingJson = (JSONObject) response.get(i);

                        house = new Listing2(

                                /* 1. SHORT HOUSE INFO */
                                listingJson.getString("state"),
                                listingJson.getString("city"),
                                listingJson.getString("street"),
                                listingJson.getString("address"),
                                listingJson.getString("name"),
                                listingJson.getString("code"),
                                listingJson.getString("category"),
                                listingJson.getInt("household"),
                                listingJson.getInt("parkingLot"),
                                listingJson.getDouble("ratio1"),
                                listingJson.getDouble("ratio2"),

                                /* 2. HOUSE PREVIEW INFO */
                                listingJson.getInt("count"),
                                listingJson.getInt("price"),
                                listingJson.getString("year"),
                                listingJson.getDouble("min_area"),
                                listingJson.getDouble("max_area"),
                                listingJson.getInt("min_price"),
                                listingJson.getInt("max_price"),

                                /* 3. HOUSE VIEW INFO */
                                listingJson.getString("imagePath"),
                                listingJson.getDouble("lat"),
                                listingJson.getDouble("lng"),
                                listingJson.getInt("agent")
                        ); houses.add(house);
                        houseClusterItem = new ListingMarker(house);
                        clusterManager.addItem(houseClusterItem);
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Hidden on success and on parse failure alike, which lets the next
                    // searchHouses call pass its guard.
                    mProgressBar.setVisibility(View.GONE);
                }

                // Removes the old markers and then sends camera-idle events and marker taps
                // through the new cluster manager, so clusters re-form on zoom and its
                // onCameraIdle still triggers auto-search.
                map.clear();
                map.setOnCameraIdleListener(null);
                clusterManager.setOnClusterItemClickListener(new MapsMarkerCallback(MapsActivity.this));
                map.setOnCameraIdleListener(clusterManager);
                map.setOnMarkerClickListener(clusterManager);
                // Restart clustering at the current camera zoom
                clusterManager.cluster();

                // With results, the address card shows the first listing's address. With none, the
                // "none" text replaces the pager, the indicator and the address card.
                flatAdapter = new FlatListAdapter(houses);
                if (houses.size() > 0){
                    mIndicator.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                    mNoneTV.setVisibility(View.GONE);
                    mAddressTV.setText(houses.get(0).address);
                    if (!mAddressCV.isShown()) mAddressCV.setVisibility(View.VISIBLE);
                }
                else {
                    mNoneTV.setText(getString(R.string.txt_search_none));
                    mNoneTV.setVisibility(View.VISIBLE);
                    mPagerRV.setVisibility(View.GONE);
                    mIndicator.setVisibility(View.GONE);
                    mAddressCV.setVisibility(View.GONE);
                }
                // The adapter and indicator are attached in both branches, so an empty result also
                // replaces the previous cards.
                mPagerRV.setAdapter(flatAdapter);
                mIndicator.attachToRecyclerView(mPagerRV);

                // Clearing the flag here lets the next camera idle or category change start a new
                // search.
                loading = false;
                if (!mPagerRV.isShown()) mPagerRV.setVisibility(View.VISIBLE);
            } @Override public void onError(com.androidnetworking.error.ANError error) { // Handle error
                // On a network or server error the previous markers and cards stay in place; only
                // the progress view is hidden and the "none" text is shown.
                mProgressBar.setVisibility(View.GONE);
                mNoneTV.setText(getString(R.string.txt_search_none));
                mNoneTV.setVisibility(View.VISIBLE);
                loading = false;
            }
        });
    }
    /**
     * Fills the city spinner for the state selected in stateSpinner. StateSelectedListener calls
     * it on every state change.
     */
    public void updateCityList() {
        if (cities == null) cities = new ArrayList<>();
        else cities.clear();

        // Kept in the file's order: getLatLng looks a city's centre up by this index.
        cities = regionData.loadNames(stateSpinner.getSelectedItem().toString());
        cityAdapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, cities);

        cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Each city selection stores that city's coordinates in selectedPosition for
        // MoveConfirmListener to use.
        citySpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override public void onItemSelected(
                            AdapterView<?> parent, View view, int pos, long id) {
                        selectedPosition = regionData.getLatLng(pos);
                    }
                    @Override public void onNothingSelected(AdapterView<?> parent) {}
                });
        citySpinner.setAdapter(cityAdapter);
        // Starts the city spinner at its first entry.
        citySpinner.setSelection(0);
    }
    /**
     * Opens the report screen for the card shown in the pager and passes that Listing2 as an
     * intent extra; without a network connection only a toast appears.
     */
    public void openReport() {

        if (app.util.StringUtils.isNetworkConnected(this)){
            Intent intent = new Intent(this, ReportActivity.class);
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            // While a swipe leaves no card fully visible, the first partly visible card is used
            // instead.
            if (position == RecyclerView.NO_POSITION) position = layoutManager.findFirstVisibleItemPosition();
            // The listing goes into the intent as an extra, so Listing2 has to be Serializable or
            // Parcelable for this call to compile.
            intent.putExtra("extra_list_info", houses.get(position));
            startActivity(intent);
        } else {
            showShortToast("인터넷 연결 상태를 확인하세요.");
        }
    }
    /**
     * Stores the camera as the last position, updating the stored entry if one exists and
     * inserting it otherwise; onMapReady reads it on the next start.
     */
    @Override public void onBackPressed() {
        if (dbHelper.hasLastPosition())
            dbHelper.updateLastPosition(map.getCameraPosition().target, map.getCameraPosition().zoom);
        else dbHelper.saveLastPosition(map.getCameraPosition().target, map.getCameraPosition().zoom);

        // Glide requires its memory cache to be cleared on the main thread and its disk cache off
        // it, hence the split and the worker thread.
        com.bumptech.glide.Glide.get(this).clearMemory();

        new Thread(new Runnable() {
            public void run() {
                com.bumptech.glide.Glide.get(MapsActivity.this).clearDiskCache();
                // The result and finish come only after the disk cache is cleared, so the screen
                // stays up until that is done.
                setResult(RESULT_OK); finish();
            }
        }).start();
    }

    /**
     * Binds views, sets up the three spinners and the card pager, and then requests the map;
     * everything that needs the map waits for onMapReady.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);

        dbHelper = new LocationDatabase(this);
        // ButterKnife fills the @BindView fields, so every line below that uses them must come
        // after this call.
        ButterKnife.bind(this, getWindow().getDecorView());

        category1Adapter = ArrayAdapter.createFromResource(this,
                R.array.spin_cat_array_1, R.layout.spinner_item_white);
        category1Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
        mSpinner1.setAdapter(category1Adapter);
        // The first two spinners start disabled, and onSomeItemSelected may enable the second one
        // later.
        mSpinner1.setEnabled(false);

        category2Adapter = ArrayAdapter.createFromResource(this,
                R.array.cat_array_3, R.layout.spinner_item_white);
        category2Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
        mSpinner2.setAdapter(category2Adapter);
        mSpinner2.setEnabled(false);

        category3Adapter = ArrayAdapter.createFromResource(this,
                R.array.cat_array, R.layout.spinner_item_white);
        category3Adapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
        mSpinner3.setAdapter(category3Adapter);

        mPagerRV.setHasFixedSize(true);
        mPagerRV.setFocusable(false);
        // Horizontal, and the PagerSnapHelper makes each fling settle on one whole card, which is
        // what the prev/next buttons rely on.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPagerRV.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(mPagerRV);
        mPagerRV.addOnScrollListener(new AddressScrollListener(this));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Asynchronous: onMapReady is called once the map is available.
        mapFragment.getMapAsync(this);
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     String permissions[], int[] grantResults) {
        // Request code 1 is the location request. Every permission in it must be granted;
        // otherwise a long toast is shown and the method returns.
        if (requestCode == 1) {
            if (grantResults.length > 0){
                for (int i=0; i<grantResults.length; i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        showLongToast(getString(R.string.toast_location_4));
                        return;
                    }
                }
                // setMyLocationEnabled throws a SecurityException without fine or coarse location
                // permission, so the permission is checked again first.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                        androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                map.setMyLocationEnabled(true);
            }
        } super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lists saved places in the saved-location dialog. Row, detail and more-button taps go to
     * separate listener objects that receive this adapter and the row's holder.
     */
    public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.PositionViewHolder> {
        public MapsActivity activity = MapsActivity.this;
        public List<SavedLocation> locations; public SavedLocation currentLocation;

        public PositionAdapter(List<SavedLocation> locations){
            this.locations = locations;
        }
        /**
         * Inflated against the parent to get its layout params but not attached, because
         * RecyclerView attaches the view itself.
         */
        @NonNull @Override public PositionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_position, parent, false);
            return new PositionViewHolder(v);
        }
        @Override
        public void onBindViewHolder(@NonNull final PositionViewHolder holder, int position) {
            // currentLocation always holds the row bound most recently, and showPopupMenu reads
            // it.
            currentLocation = locations.get(position);

            // New listener objects are created on each bind, each given this adapter and the
            // holder being bound.
            holder.itemView.setOnClickListener(new MarkerSelectListener(this, holder));
            holder.layoutMore.setOnClickListener(new MarkerDetailClickListener(this, holder));
            holder.moreButton.setOnClickListener(new FilterItemClickListener(this, holder));

            holder.titleTextView.setText(currentLocation.title);
            // Coordinates show six decimals and zoom four, so latitude 1.5 appears as 1.500000 and
            // zoom 13.5 as 13.5000. String.format uses the default locale, so the decimal mark can
            // differ.
            holder.positionTextView.setText(String.format("%.6f",
                    currentLocation.position.latitude) + ", " + String.format("%.6f", currentLocation.position.longitude));
            holder.zoomTextView.setText(String.format("%.4f", currentLocation.zoom));
        }
        /**
         * One row per saved place passed in by MenuClickListener.
         */
        @Override public int getItemCount() {
            return locations.size();
        }
        /**
         * Looks up the row's views once, so binding only sets text and listeners.
         */
        public class PositionViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout layoutMore;
            public ImageButton moreButton;
            public TextView titleTextView;
            public TextView positionTextView;
            public TextView zoomTextView;

            public PositionViewHolder(@NonNull View v) {
                super(v);
                layoutMore = v.findViewById(R.id.layout_more);
                moreButton = v.findViewById(R.id.btn_more);
                titleTextView = v.findViewById(R.id.tv_title);
                positionTextView = v.findViewById(R.id.tv_position);
                zoomTextView = v.findViewById(R.id.tv_zoom);
            }
        } @SuppressLint("RestrictedApi")
        public void showPopupMenu(View view) {
            // Every item in this menu does the same thing, and returning true marks the click as
            // handled.
            PopupMenu popupMenu = new PopupMenu(MapsActivity.this, view);
            // The saved place's menu takes the camera there, as a tap on the place does.
            popupMenu.setOnMenuItemClickListener(item -> {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation.position, (float) currentLocation.zoom));
                dialog.dismiss();
                return true;
            });
            popupMenu.getMenuInflater().inflate(R.menu.location, popupMenu.getMenu());
            popupMenu.show();
        }
    }
    /**
     * Builds the listing cards for the pager from the list searchHouses filled, holding that same
     * list object.
     */
    public class FlatListAdapter extends RecyclerView.Adapter<FlatListAdapter.FlatViewHolder> {
        public MapsActivity activity = MapsActivity.this;
        public List<Listing2> houses; public Listing2 house;

        public FlatListAdapter(List<Listing2> houses){ this.houses = houses; }
        /**
         * Inflated against the parent for its layout params, with attaching left to RecyclerView.
         */
        @NonNull @Override public FlatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_flat_apt, parent, false);
            return new FlatViewHolder(v);
        }
        @Override public void onBindViewHolder(@NonNull final FlatViewHolder holder, int position) {
            // RGB_565 stores 2 bytes per pixel instead of 4, halving thumbnail memory at the cost
            // of transparency; DATA keeps the downloaded source on disk.
            com.bumptech.glide.Priority priority = com.bumptech.glide.Priority.HIGH;
            com.bumptech.glide.load.DecodeFormat format = com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565;
            RequestManager glide; house = houses.get(position);

            // Both branches set the label's visibility because holders are recycled and may still
            // show the other state.
            if (house.imagePath.equals("")){
                // No image path: show the "no image" label over a fallback picture
                holder.noImageTextView.setVisibility(View.VISIBLE);
                glide = com.bumptech.glide.Glide.with(MapsActivity.this);
                glide.load("https://storage.googleapis.com/example-bucket/apt/link/SE003575.jpg")
                    .apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(
                            DiskCacheStrategy.DATA).priority(priority)).into(holder.thumbnailView);
            } else {
                holder.noImageTextView.setVisibility(View.GONE);
                glide = com.bumptech.glide.Glide.with(MapsActivity.this);
                // The thumbnail name comes from the listing code, so code X loads X.jpg from the
                // same folder as the fallback picture. The load goes through MarkerLoadListener.
                glide.load("https://storage.googleapis.com/example-bucket/apt/link/"
                        + house.code + ".jpg").apply(com.bumptech.glide.request.RequestOptions.formatOf(format).diskCacheStrategy(
                                                DiskCacheStrategy.DATA).priority(priority)).
                        listener(new MarkerLoadListener(this, holder)).into(holder.thumbnailView);
            }
            // A fresh click listener holding this adapter is set on every bind.
            holder.itemView.setOnClickListener(new MapsRetryClickListener(this));
            // The title is the name followed by the year in parentheses.
            holder.titleTextView.setText(house.name + " (" + house.year + ")");
            holder.areaTextView.setText(house.getAreaText());
            // A count of zero is shown as a padded "none" text instead of 0. Other counts use
            // grouping, so 1234 becomes 1,234 in an English locale.
            if (house.household == 0)
                holder.householdTextView.setText("     "
                        + getString(R.string.txt_card_none)
                        + "     ");
            else holder.householdTextView.setText(String.format("%,d", house.household));
            // The parking ratio is shown only when both the parking-lot count and the household
            // count are non-zero.
            if (house.parkingLot == 0 || house.household == 0)
                holder.parkingTextView.setText("     "
                        + getString(R.string.txt_card_none)
                        + "     ");
            else holder.parkingTextView.setText(house.getParkingRatioText());
            // The rent label is applied only while the third spinner is at its second category.
            if (mSpinner3.getSelectedItemPosition() == 1) holder.categoryTextView
                    .setText(getString(R.string.txt_card_rent));
            holder.priceTextView.setText(house.getPriceText());
            // A ratio of exactly 0 is treated as missing and shown as the "none" text.
            if (house.ratio1 == 0)
                holder.ratio1TextView.setText("     "
                        + getString(R.string.txt_card_none)
                        + "     ");
            else holder.ratio1TextView.setText(house.getRatio1Text());
            if (house.ratio2 == 0)
                holder.ratio2TextView.setText("     "
                        + getString(R.string.txt_card_none)
                        + "     ");
            else holder.ratio2TextView.setText(house.getRatio2Text());
        }
        /**
         * Counts the shared list, so it follows searchHouses as that list is cleared and refilled.
         */
        @Override public int getItemCount() {
            return houses.size();
        }
        /**
         * Holds each card's image and text views, looked up once when the view is created.
         */
        public class FlatViewHolder extends RecyclerView.ViewHolder{
            public TextView noImageTextView;
            public TextView titleTextView;
            public TextView areaTextView;
            public TextView householdTextView;
            public TextView parkingTextView;
            public TextView categoryTextView;
            public TextView priceTextView;
            public TextView ratio1TextView;
            public TextView ratio2TextView;
            public ImageView thumbnailView;

            public FlatViewHolder(@NonNull View v) {
                super(v);
                thumbnailView = v.findViewById(R.id.iv_thumbnail);
                noImageTextView = v.findViewById(R.id.tv_no_image);
                titleTextView = v.findViewById(R.id.tv_title);
                areaTextView = v.findViewById(R.id.tv_area);
                householdTextView = v.findViewById(R.id.tv_household);
                categoryTextView = v.findViewById(R.id.tv_cat);
                priceTextView = v.findViewById(R.id.tv_price);
                parkingTextView = v.findViewById(R.id.tv_parkingLot);
                ratio1TextView = v.findViewById(R.id.tv_ratio1);
                ratio2TextView = v.findViewById(R.id.tv_ratio2);
            }
        }
    }

    /**
     * A cluster manager with its own MarkerManager on the map. Its camera-idle handler first
     * re-clusters and then, while the toggle card reads On, checks the zoom and searches again.
     */
    public class MapClusterManager<T extends com.google.maps.android.clustering.ClusterItem> extends com.google.maps.android.clustering.ClusterManager<T> {
        public MapClusterManager(Context context, com.google.android.gms.maps.GoogleMap map) {
            super(context, map, new com.google.maps.android.collections.MarkerManager(map));
        }
        @Override public void onCameraIdle() {
            // super runs first, so the clusters are recomputed for the new zoom before a new
            // search replaces this manager.
            super.onCameraIdle();
            if (mListenerTV.getText().toString().equals("On"))
                checkZoomAndSearch();
        }
    }
    
}

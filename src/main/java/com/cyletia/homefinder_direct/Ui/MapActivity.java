/*
 * Shows housing listings on a Google map with a horizontally paged card list below it, in three
 * modes chosen by the bottom bar index. Index 0 loads houses inside the visible map bounds from a
 * server, index 1 loads auction items the same way, and index 2 shows saved or recommended houses
 * whose codes come from local databases. A camera stop starts a fetch, and every fetch ends in
 * refreshList, which sorts and filters into the active mode's list, rebuilds the adapter and calls
 * refreshMarkers; refreshMarkers redraws all markers and clears the shared isLoading flag. Sort
 * and filter choices live in SharedPreferences, set through chip dialogs and read again on every
 * refresh. Markers are added in list order, so a marker's index is its card position.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import com.google.android.gms.ads.AdSize;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.tasks.Task;
import app.database.FavoriteHouseDatabase;
import app.database.LocationDatabase;
import app.database.ReceDatabaseHelper;
import app.location.LocationRepository;
import app.ui.list.SimpleApartmentAdapter;
import app.ui.list.AuctionListAdapter2;
import app.model.Listing;
import app.model.Listing2;
import app.listeners.AreaRangeListener;
import app.listeners.AreaComparator;
import app.listeners.RatioComparator;
import app.listeners.PriceComparator;
import app.listeners.DoubleDescComparator;
import app.listeners.AreaRangeClickListener;
import app.listeners.DismissMapClickListener;
import app.listeners.YearRangeListener;
import app.listeners.ParkingRangeConfirmListener;
import app.listeners.DismissMapDialogListener;
import app.listeners.MapActivityHolder;
import app.listeners.MapOpenUrlClickListener;
import app.listeners.NameComparator2;
import app.listeners.PriceFilterClickListener;
import app.listeners.DismissMapDialogListener2;
import app.listeners.PriceComparator2;
import app.listeners.YearRangeUpdater;
import app.listeners.RangeLabelListener;
import app.listeners.ScoreComparator;
import app.listeners.DescendingHitsComparator;
import app.listeners.DismissClickListener2;
import app.listeners.PriceRangeLabelUpdater;
import app.listeners.DismissClickListener3;
import app.listeners.PriceRangeClickListener;
import app.listeners.MapMinPriceComparator;
import app.listeners.YearRangeClickListener;
import app.listeners.NameDescComparator2;
import app.listeners.RangeLabelListener2;
import app.listeners.RankDescComparator;
import app.listeners.VDescComparator;
import app.listeners.SortAuctionClickListener;
import app.listeners.AddressDescComparator;
import app.listeners.ParkingRatioDescMapComparator;
import app.listeners.BaseProgressActivity;
import app.listeners.MapScrollListener;
import app.listeners.ConnectionFailureListener2;
import app.listeners.LocationSettingsListener;
import app.listeners.ResolutionFailureListener;
import app.listeners.MapDialogDismissListener;
import app.listeners.FetchListDialogListener;
import app.listeners.MapDialogCloseListener;
import app.listeners.MapSpinnerListener;
import app.listeners.SortOptionListener;
import app.listeners.AreaFilterListener;
import app.listeners.HouseholdRangeListener;
import app.listeners.LocationSuccessListener;
import app.listeners.DismissClickListener4;
import app.listeners.AreaRangeListener3;
import app.listeners.DecadeRangeListener;
import app.listeners.DismissClickListener5;
import app.listeners.MapActionClickListener;
import app.listeners.YearRangeClickListener2;
import app.listeners.ScoreComparator3;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.ibrahimsn.lib.SmoothBottomBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for chip clicks, chip-group changes, map readiness, marker taps, camera
 * idle and the location API client. Nearly all state sits in public fields, which the
 * app.listeners classes built with this activity can read and write.
 * bottomBar.getItemActiveIndex() is checked in almost every method, so which of mapHouses,
 * listAuctions or listHouses is read always depends on the index at the moment of the call.
 */
public class MapActivity extends BaseProgressActivity implements View.OnClickListener, ChipGroup.OnCheckedChangeListener, OnMapReadyCallback,
        com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnCameraIdleListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    // Read by the comparators and list listeners; no list position is chosen.
    public static final int NO_POSITION = -1;
    public SmoothBottomBar bottomBar;
    public HorizontalScrollView chipScroll1;
    public HorizontalScrollView chipScroll2;
    public HorizontalScrollView chipScroll3;
    public ChipGroup chipGroup;
    public Chip chipMapSort;
    public Chip chipHousehold;
    public Chip chipParking;
    public Chip chipYear;
    public Chip chipAuctionSort;
    public Chip chipAuctionArea1;
    public Chip chipAuctionArea2;
    public Chip chipAuctionPrice1;
    public Chip chipAuctionPrice2;
    public Chip chipAuctionYear;
    public FrameLayout adLayout;
    public ConstraintLayout prevLayout;
    public ConstraintLayout nextLayout;
    public MapView mapView;
    public TextView emptyText;
    public TextView placeText;
    public RecyclerView itemRecyclerView;
    public IndefinitePagerIndicator pagerIndicator;
    /**
     * Default shared preferences holding every sort index and min/max filter bound. Each filter
     * key is read with a default meaning "no limit", so an absent key and a filter left at its
     * defaults behave the same.
     */
    public SharedPreferences prefs;
    /**
     * Horizontal manager for the card list; the previous and next arrows read its first and last
     * completely visible positions to decide where to scroll.
     */
    public WrapContentLinearLayoutManager itemLayoutManager;
    public SimpleApartmentAdapter houseAdapter;
    public AuctionListAdapter2 auctionAdapter;
    public Spinner stateSpinner;
    public Spinner citySpinner;
    public ArrayAdapter<CharSequence> stateSpinnerAdapter;
    public ArrayAdapter<String> citySpinnerAdapter;
    /**
     * Local store of favourite houses; fetchListItems takes only their codes from it and asks the
     * server for the full records.
     */
    public FavoriteHouseDatabase favoriteRepo;
    /**
     * Local store of recommended houses, read the same way as favoriteRepo when the recommendation
     * chip is checked.
     */
    public ReceDatabaseHelper recommendRepo;
    public AdView adView;
    /**
     * Client whose onConnected reads the last known location; onActivityResult connects it once
     * the user accepts the location-settings prompt.
     */
    public com.google.android.gms.common.api.GoogleApiClient locationApiClient;
    public LocationManager locationManager;
    public com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    /**
     * Built once in onCreate around locationRequest; checkLocationSettings builds a fresh settings
     * request from it on every my-location tap.
     */
    public com.google.android.gms.location.LocationSettingsRequest.Builder settingsBuilder;
    public LocationRequest locationRequest;
    public LocationRepository regionRepo;
    // The chosen region's centre, where the move dialog takes the camera.
    public LatLng pendingLatLng;
    /**
     * Stores the camera target and zoom on each camera idle, so onMapReady can reopen the map
     * where it was left.
     */
    public LocationDatabase cameraHelper;
    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Map view state taken from the saved instance bundle, null on a fresh start, and handed to
     * mapView.onCreate.
     */
    public Bundle savedMapState;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Markers currently on the map, in the same order as the active mode's list; onMarkerClick
     * relies on that order to turn a marker into a card position.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    /**
     * Codes of the houses taken from favourites or recommendations, rebuilt on every
     * fetchListItems call and joined into favoriteCodeList.
     */
    public ArrayList<String> selectedCodes;
    /**
     * Received from the launching intent and forwarded unchanged to every detail screen.
     */
    public ArrayList<String> periodInfo;
    /**
     * City names for the state chosen in the move dialog, replaced on each state selection.
     */
    public List<String> districtList;
    /**
     * Visible-region bounds of the last map fetch, as decimal strings posted to the server.
     * latWest and latEast hold the southwest and northeast latitudes; lngWest and lngEast hold the
     * southwest and northeast longitudes.
     */
    public String latWest;
    public String latEast;
    public String lngWest;
    public String lngEast;
    /**
     * Comma-separated list of single-quoted codes sent as one form parameter; for example, codes
     * A1 and B2 give 'A1','B2'.
     */
    public String favoriteCodeList;
    /**
     * Camera target to open on: the stored position or a fixed fallback. Set in onMapReady and
     * reused when the permission result arrives.
     */
    public LatLng lastLatLng;
    public LatLng currentLatLng;
    /**
     * Set when a fetch starts and cleared only at the end of refreshMarkers. A camera idle during
     * a request is therefore ignored, instead of starting a second request that would clear the
     * same list.
     */
    public boolean isLoading;
    /**
     * Zoom paired with lastLatLng; 15 when nothing was stored.
     */
    public float zoomLevel;

    @Override
    public void onMapReady(final com.google.android.gms.maps.GoogleMap googleMap) {
        // Initialises the Maps SDK factories before CameraUpdateFactory and
        // BitmapDescriptorFactory are used below.
        com.google.android.gms.maps.MapsInitializer.initialize(this);
        this.googleMap = googleMap;

        // Resumes the map view as soon as the map exists, in addition to the call from onResume.
        mapView.onResume();
        if (cameraHelper.hasLastPosition()) {
            //位置情報が残っている場合はそれを使う
            lastLatLng = cameraHelper.getLastPosition();
            zoomLevel = (float) cameraHelper.getLastZoom();
        } else {
            // Fallback target when cameraHelper has nothing stored. Zoom 15 is also the lowest
            // zoom onCameraIdle accepts in house mode, so the first idle there goes straight to a
            // fetch.
            lastLatLng = new LatLng(37.511591, 127.085505);
            zoomLevel = 15;
        }
        //マーカー画像
        BitmapDescriptorFactory.fromResource(R.drawable.marker);
        // Zoom buttons are turned on; the compass, map toolbar and rotation gestures are turned
        // off.
        UiSettings mapSettings = this.googleMap.getUiSettings();
        mapSettings.setZoomControlsEnabled(true);
        mapSettings.setCompassEnabled(false);
        mapSettings.setMapToolbarEnabled(false);
        mapSettings.setRotateGesturesEnabled(false);
        // Camera idle drives all fetching and marker taps drive card selection, and this activity
        // handles both.
        this.googleMap.setOnCameraIdleListener(this);
        this.googleMap.setOnMarkerClickListener(this);
        //現在地ボタン: 位置設定を確認してから現在地へ
        this.googleMap.setOnMyLocationButtonClickListener(() -> {
            checkLocationSettings();
            return true;
        });
        // Both are requested together under request code 9004, which onRequestPermissionsResult
        // matches.
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Runtime permissions exist only from API 23; below that the camera moves and the
        // my-location layer is enabled at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((androidx.core.content.ContextCompat.checkSelfPermission(this,
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (androidx.core.content.ContextCompat.checkSelfPermission(this,
                    "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                // Both permissions are required here, and setMyLocationEnabled needs a location
                // permission. If either is missing, the camera is not moved until
                // onRequestPermissionsResult.
                this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
                this.googleMap.setMyLocationEnabled(true);
            } else {
                // The answer arrives in onRequestPermissionsResult, which moves the camera whether
                // or not the permissions are granted.
                androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 9004);
            }
        } else {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
            googleMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onConnected(@androidx.annotation.Nullable Bundle bundle) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            Task task = fusedLocationClient.getLastLocation();
            task.addOnSuccessListener(this, new LocationSuccessListener(this));
            task.addOnFailureListener(new ConnectionFailureListener2(this));
        }
    }

    //位置設定の確認: 満たせば接続して現在地へ、満たさなければ設定を求める(9005)
    public final void checkLocationSettings() {
        com.google.android.gms.location.SettingsClient settingsClient = new com.google.android.gms.location.SettingsClient(this);
        // settingsBuilder must already hold locationRequest, as set up in onCreate; each call
        // builds a fresh request from it.
        Task<com.google.android.gms.location.LocationSettingsResponse> settingsTask = settingsClient.checkLocationSettings(settingsBuilder.build());
        // A failed check goes to ResolutionFailureListener on the main thread; the user's answer
        // comes back through onActivityResult.
        settingsTask.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new ResolutionFailureListener(this));
        // Bound to this activity, so the listener is removed once the activity stops.
        settingsTask.addOnSuccessListener(this, new LocationSettingsListener(this));
        //接続済みなら onConnected は来ないので、現在地をここで読み直す
        settingsTask.addOnSuccessListener(this, response -> {
            if (locationApiClient.isConnected()) onConnected(null);
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    //GoogleMapにて、カメラ移動の終了時のリスナー
    @Override
    public void onCameraIdle() {
        if (bottomBar.getItemActiveIndex() == 0) {
            if (googleMap.getCameraPosition().zoom < 15) {
                showShortToast(getString(R.string.toast_zoom));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMap.getCameraPosition().target, 15));
            } else {
                // The position is stored before the fetch, so a fetch refused by isLoading still
                // records where the user stopped.
                if (cameraHelper.hasLastPosition()) {
                    //位置情報が残っている場合は　update
                    cameraHelper.updateLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
                } else {
                    //位置情報が無い場合　-> 位置情報　保存
                    cameraHelper.saveLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
                }
                // Refused while isLoading is set; a camera stop during a running request leaves
                // the older result on screen until the next idle.
                fetchMapHouses();
            }
        } else if (bottomBar.getItemActiveIndex() == 1) {
            if (googleMap.getCameraPosition().zoom < 12) {
                showShortToast(getString(R.string.toast_zoom));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(googleMap.getCameraPosition().target, 12));
            } else {
                if (cameraHelper.hasLastPosition()) {
                    //位置情報が残っている場合は　update
                    cameraHelper.updateLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
                } else {
                    //位置情報が無い場合　-> 位置情報　保存
                    cameraHelper.saveLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
                }
                // Same path for auction items; their filters are applied later in refreshList, not
                // sent to the server.
                fetchMapAuctions();
            }
        } else if (bottomBar.getItemActiveIndex() == 2) {
            if (cameraHelper.hasLastPosition()) {
                //位置情報が残っている場合は　update
                cameraHelper.updateLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
            } else {
                //位置情報が無い場合　-> 位置情報　保存
                cameraHelper.saveLastPosition(googleMap.getCameraPosition().target, googleMap.getCameraPosition().zoom);
            }
        }
    }

    /**
     * Opens the detail screen for one house and passes periodInfo through unchanged. Used for both
     * the map list and the saved list, since both hold Listing2.
     */
    public final void openHouseDetail(Listing2 house) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("extra_list_info", house);
        intent.putExtra("extra_period_info", periodInfo);
        startActivity(intent);
    }

    //"리스트 아이템 클릭": 각 아이템 클릭
    public void onListItemClick(int currentPosition) {
        if (bottomBar.getItemActiveIndex() == 0) {
            openHouseDetail(mapHouses.get(currentPosition));
        } else if (bottomBar.getItemActiveIndex() == 1) {
            app.model.Listing auction = listAuctions.get(currentPosition);
            final LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.dialog_auction, null, false);

            TextView tvCase = dialogView.findViewById(R.id.tv_value1);
            TextView tvCity = dialogView.findViewById(R.id.tv_value2);
            TextView tvState = dialogView.findViewById(R.id.tv_value3);
            TextView tvPeriod = dialogView.findViewById(R.id.tv_value4);
            TextView tvAddress = dialogView.findViewById(R.id.tv_value5);
            TextView tvComplex = dialogView.findViewById(R.id.tv_value6);
            TextView tvYear = dialogView.findViewById(R.id.tv_value7);
            TextView tvParking = dialogView.findViewById(R.id.tv_value8);
            TextView tvPrice = dialogView.findViewById(R.id.tv_value9);
            TextView tvDeposit = dialogView.findViewById(R.id.tv_value10);
            TextView tvArea1 = dialogView.findViewById(R.id.tv_value11);
            TextView tvArea2 = dialogView.findViewById(R.id.tv_value12);

            tvCase.setText(auction.shortCode());
            tvCity.setText(auction.city);
            tvState.setText(auction.state);
            tvPeriod.setText(auction.parkingInfo);
            // An address equal to "0" is shown as a fixed placeholder label instead of the raw
            // value.
            if (auction.address.equals("0")) {
                tvAddress.setText("미확인");
            } else {
                tvAddress.setText(auction.address);
            }
            // These three values get a unit suffix appended as plain text; the short code, price,
            // deposit and area texts come preformatted from the model.
            tvComplex.setText(auction.complexName + "동");
            tvYear.setText(auction.buildYear + "층");
            tvParking.setText(auction.imagePath + "호");
            tvPrice.setText(auction.getPriceText());
            tvDeposit.setText(auction.getDepositText());
            tvArea1.setText(auction.exclusiveAreaText());
            tvArea2.setText(auction.supplyAreaText());

            // The positive button hands the item to FetchListDialogListener and the neutral button
            // hands it to MapOpenUrlClickListener. Both receive the Listing object, not a
            // position, so later changes to the list do not affect the open dialog.
            dialogBuilder = new AlertDialog.Builder(this);
            dialog = dialogBuilder.setTitle(auction.street)
                    .setView(dialogView)
                    .setPositiveButton(getString(R.string.btn_detail), new FetchListDialogListener(MapActivity.this, auction))
                    .setNeutralButton(getString(R.string.btn_naver), new MapOpenUrlClickListener(MapActivity.this, auction)).create();

            dialog.show();

            // Buttons are styled only after show(), since getButton can return null before the
            // dialog is built. setTextAppearance(int) exists only from API 23, hence the version
            // guard; every dialog in onClick repeats this step.
            final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialogButton.setTextAppearance(R.style.AlertButton);
            }

            final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cancelButton.setTextAppearance(R.style.AlertButton);
            }
        } else if (bottomBar.getItemActiveIndex() == 2) {
            openHouseDetail(listHouses.get(currentPosition));
        }
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        if (checkedId == View.NO_ID) return;
        if (chipGroup.getId() == R.id.chipGroup3) {
            fetchListItems();
        } else {
            refreshList();
        }
    }
    /**
     * Length of the last JSON array parsed, shared by the three response handlers.
     */
    public int itemCount;

    @Override
    public void onConnectionFailed(@NonNull com.google.android.gms.common.ConnectionResult connectionResult) {
        showShortToast(getString(R.string.toast_connection_failed));
    }
    /**
     * Scratch object reused by every response parser; each loop step overwrites it, so afterwards
     * it holds the last entry parsed.
     */
    public JSONObject currentJson;
    /**
     * The house just built. The parking and year filters in fetchMapHouses remove this same object
     * when it falls outside a range.
     */
    public Listing2 currentHouse;
    /**
     * mapHouses is the filtered result of the last map fetch; listHouses holds saved or
     * recommended houses as the server returned them. Both are created in onCreate and are read
     * everywhere without null checks.
     */
    public ArrayList<Listing2> mapHouses, listHouses;
    /**
     * Scratch auction object reused by the auction parser in the same way as currentHouse.
     */
    public app.model.Listing currentAuction;
    /**
     * Unfiltered auction items from the last map fetch. They are kept apart from listAuctions so a
     * filter change only needs refreshList, not a new request.
     */
    public ArrayList<app.model.Listing> mapAuctions;
    /**
     * Filtered and sorted copy of mapAuctions, used by the adapter, the markers and
     * onListItemClick.
     */
    public ArrayList<app.model.Listing> listAuctions;

    /**
     * Posts the visible bounds and the household range to the server, rebuilds mapHouses from the
     * reply, then applies the parking-ratio and build-year filters on the device. Every outcome
     * (network error, parsed reply or parse failure) ends in refreshList, which reaches
     * refreshMarkers and clears isLoading. A path that skipped refreshList would leave every later
     * fetch refused.
     */
    public final void fetchMapHouses() {
        if(isLoading) return;
        isLoading = true;
        // Cleared before the request, so a failed request shows the empty message rather than the
        // previous area's houses.
        mapHouses.clear();
        setLoadingVisible(true);
        // Bounds come from the visible region's southwest and northeast corners, turned into
        // decimal strings for the form body.
        latWest = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude).append("").toString();
        latEast = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude).append("").toString();
        lngWest = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude).append("").toString();
        lngEast = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude).append("").toString();

        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_core_map_4.php/");
        requestBuilder.addBodyParameter("lat_west", latWest);
        requestBuilder.addBodyParameter("lat_east", latEast);
        requestBuilder.addBodyParameter("lng_west", lngWest);
        requestBuilder.addBodyParameter("lng_east", lngEast);
        // The household range is filtered by the server. Unset keys send 0 and 5000, the same pair
        // the household chip treats as no limit.
        requestBuilder.addBodyParameter("min_household", prefs.getInt("pref_household_min_map", 0) + "");
        requestBuilder.addBodyParameter("max_household", prefs.getInt("pref_household_max_map", 5000) + "");
        requestBuilder.addBodyParameter("category", "매매");
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        final com.androidnetworking.common.ANRequest mapRequest = requestBuilder.build();
        mapRequest.getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError networkError) {
                // Logs the failure and still refreshes, so the cleared list shows the empty
                // message and isLoading is released.
                final String TAG = "Tag";
                Log.e(TAG, "Error: " + networkError.toString());
                refreshList();
            }

            @Override
            public void onResponse(JSONArray jsonArray) {
                try {
                    // Cleared again because this loop is the only place entries are added.
                    mapHouses.clear();
                    itemCount = jsonArray.length();
                    for (int i = 0; i < itemCount; i++) {
                        currentJson = (JSONObject) jsonArray.get(i);
                        // Every listed key must be present with a usable type. A missing or
                        // mistyped key throws JSONException, which ends the loop and keeps the
                        // entries added before it.
                        currentHouse = new Listing2(currentJson.getString("state"), currentJson.getString("city"), currentJson.getString("street"), currentJson.getString("address"), currentJson.getString("name"), currentJson.getString("code"), currentJson.getString("category"), currentJson.getInt("household"), currentJson.getInt("parkingLot"), currentJson.getDouble("ratio1"), currentJson.getDouble("ratio2"), currentJson.getInt("count"), currentJson.getInt("price"), currentJson.getString("year"), currentJson.getDouble("min_area"), currentJson.getDouble("max_area"), currentJson.getInt("min_price"), currentJson.getInt("max_price"), currentJson.getString("imagePath"), currentJson.getDouble("lat"), currentJson.getDouble("lng"), currentJson.getInt("agent"));
                        mapHouses.add(currentHouse);

                        // Parking filter on getParkingRatio, with 0 and 3 as the open ends. Min 0
                        // with max 1.5 keeps only the upper test, so a ratio of 1.8 is removed.
                        // Min 1.2 with max 3 keeps only the lower test, so 0.9 is removed. Min 0.5
                        // with max 2 removes anything outside [0.5, 2]. Ratios exactly on a bound
                        // stay.
                        if (!(prefs.getFloat("pref_parking_min_map", 0) == 0 && prefs.getFloat("pref_parking_max_map", 3) == 3)) {
                            if (prefs.getFloat("pref_parking_min_map", 0) == 0) {
                                if (currentHouse.getParkingRatio() > prefs.getFloat("pref_parking_max_map", 3)) {
                                    mapHouses.remove(currentHouse);
                                }
                            } else if (prefs.getFloat("pref_parking_max_map", 3) == 3) {
                                if (currentHouse.getParkingRatio() < prefs.getFloat("pref_parking_min_map", 0)) {
                                    mapHouses.remove(currentHouse);
                                }
                            } else {
                                if (currentHouse.getParkingRatio() < prefs.getFloat("pref_parking_min_map", 0) || currentHouse.getParkingRatio() > prefs.getFloat("pref_parking_max_map", 3)) {
                                    mapHouses.remove(currentHouse);
                                }
                            }
                        }
                        // Year filter with 1960 and the current year as the open ends, the same
                        // pair the year chip uses in onCreate. The house's year text must parse as
                        // an integer for this comparison.
                        if (!(prefs.getInt("pref_year_min_map", 1960) == 1960 && prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR))) {
                            int buildYear = Integer.parseInt(currentHouse.year);
                            if (prefs.getInt("pref_year_min_map", 1960) == 1960) {
                                if (buildYear > prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR))) {
                                    mapHouses.remove(currentHouse);
                                }
                            } else if (prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR)) {
                                // The 0 default is never used: this branch runs only when the
                                // stored minimum differs from 1960, which means the key exists.
                                if (buildYear < prefs.getInt("pref_year_min_map", 0)) {
                                    mapHouses.remove(currentHouse);
                                }
                            } else {
                                if (buildYear < prefs.getInt("pref_year_min_map", 0) || buildYear > prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR))) {
                                    mapHouses.remove(currentHouse);
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parse error keeps the houses parsed so far, and finally still refreshes.
                    e.printStackTrace();
                } finally {
                    refreshList();
                }
            }
        });
    }

    /**
     * Same request shape as fetchMapHouses, but the bounds are the only parameters. Every reply
     * item goes into mapAuctions unfiltered, and refreshList builds listAuctions from it using the
     * auction filters.
     */
    public final void fetchMapAuctions() {
        if(isLoading) return;
        isLoading = true;
        mapAuctions.clear();
        setLoadingVisible(true);
        latWest = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude).append("").toString();
        latEast = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude).append("").toString();
        lngWest = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude).append("").toString();
        lngEast = new StringBuilder().append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude).append("").toString();

        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_auction.php/");
        requestBuilder.addBodyParameter("lat_west", latWest);
        requestBuilder.addBodyParameter("lat_east", latEast);
        requestBuilder.addBodyParameter("lng_west", lngWest);
        requestBuilder.addBodyParameter("lng_east", lngEast);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        final com.androidnetworking.common.ANRequest mapRequest = requestBuilder.build();
        mapRequest.getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // Refreshing here shows the empty message, because mapAuctions was cleared before
                // the request.
                refreshList();
            }

            @Override
            public void onResponse(final JSONArray jsonArray) {
                try {
                    mapAuctions.clear();
                    itemCount = jsonArray.length();
                    for (int i = 0; i < itemCount; i++) {
                        currentJson = (JSONObject) jsonArray.get(i);
                        // Twenty-one keys are read per item; a missing one aborts the rest of the
                        // array through the catch.
                        currentAuction = new app.model.Listing(currentJson.getInt("id"), currentJson.getString("case"), currentJson.getString("date"), currentJson.getString("time"), currentJson.getString("category"), currentJson.getString("address"), currentJson.getString("name"), currentJson.getString("year"), currentJson.getString("complex"), currentJson.getInt("floor"), currentJson.getString("numOfHouse"), currentJson.getDouble("area1"), currentJson.getDouble("area2"), currentJson.getInt("price1"), currentJson.getInt("price2"), currentJson.getString("comment"), currentJson.getString("url"), currentJson.getString("code"), currentJson.getString("imagePath"), currentJson.getDouble("lat"), currentJson.getDouble("lng"));
                        mapAuctions.add(currentAuction);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    refreshList();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    public final void fetchListItems() {
        if(isLoading) return;
        // Reused across calls; cleared rather than replaced.
        if (selectedCodes == null) {
            selectedCodes = new ArrayList<>();
        } else {
            selectedCodes.clear();
        }
        //Chipによるデータ取得
        switch (chipGroup.getCheckedChipId()) {
            case R.id.chip_sort15:
                listHouses = recommendRepo.loadRecords();
                for (Listing2 rec : listHouses) {
                    selectedCodes.add(rec.code);
                }
                break;
            // No checked chip reads favourites, the same as the favourites chip; refreshList will
            // then check the first chip, which leads back into this method.
            case View.NO_ID:
            case R.id.chip_sort14:
                listHouses = favoriteRepo.getAllHouses();
                for (Listing2 house : listHouses) {
                    selectedCodes.add(house.code);
                }
                break;
            // Any other chip id leaves selectedCodes empty after the clear above, so no request is
            // sent.
            default:
                break;
        }
        // The local records supply only codes. The list is emptied so it shows server data alone,
        // and it stays empty if the request fails.
        listHouses.clear();
        if (selectedCodes.size() > 0) {
            isLoading = true;
            setLoadingVisible(true);
            for (int i = 0; i < selectedCodes.size(); i++) {
                // Builds the quoted list step by step: codes X, Y, Z give 'X' after the first
                // pass, then 'X','Y', then 'X','Y','Z'.
                if (i == 0) {
                    favoriteCodeList = new StringBuilder().append("'").append(selectedCodes.get(i)).append("'").toString();
                } else {
                    favoriteCodeList = new StringBuilder().append(favoriteCodeList).append(",'").append(selectedCodes.get(i)).append("'").toString();
                }
            }
            com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");
            requestBuilder.addBodyParameter("code", favoriteCodeList);
            requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

            final com.androidnetworking.common.ANRequest fetchRequest = requestBuilder.build();
            fetchRequest.getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
                @Override
                public void onError(com.androidnetworking.error.ANError error) {
                    // listHouses was already cleared, so the source's empty message appears.
                    refreshList();
                }

                @Override
                public void onResponse(JSONArray jsonArray) {
                    try {
                        listHouses.clear();
                        itemCount = jsonArray.length();
                        for (int i = 0; i < itemCount; i++) {
                            currentJson = (JSONObject) jsonArray.get(i);
                            currentHouse = new Listing2(currentJson.getString("state"), currentJson.getString("city"), currentJson.getString("street"), currentJson.getString("address"), currentJson.getString("name"), currentJson.getString("code"), currentJson.getString("category"), currentJson.getInt("household"), currentJson.getInt("parkingLot"), currentJson.getDouble("ratio1"), currentJson.getDouble("ratio2"), currentJson.getInt("count"), currentJson.getInt("price"), currentJson.getString("year"), currentJson.getDouble("min_area"), currentJson.getDouble("max_area"), currentJson.getInt("min_price"), currentJson.getInt("max_price"), currentJson.getString("imagePath"), currentJson.getDouble("lat"), currentJson.getDouble("lng"), currentJson.getInt("agent"));
                            listHouses.add(currentHouse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        refreshList();
                    }
                }
            });
        } else {
            refreshList();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void refreshList() {
        if (bottomBar.getItemActiveIndex() == 0) {
            // Stored sort index: 0 to 7 choose a comparator and any other value keeps server
            // order. Sorting happens before the adapter is built, so card positions and marker
            // indexes both follow the sorted order.
            switch (prefs.getInt("pref_sort_map", 0)) {
                case 0:
                    Collections.sort(mapHouses, VDescComparator.INSTANCE);
                    break;
                case 1:
                    Collections.sort(mapHouses, RankDescComparator.INSTANCE);
                    break;
                case 2:
                    Collections.sort(mapHouses, ParkingRatioDescMapComparator.INSTANCE);
                    break;
                case 3:
                    Collections.sort(mapHouses, NameDescComparator2.INSTANCE);
                    break;
                case 4:
                    Collections.sort(mapHouses, DescendingHitsComparator.INSTANCE);
                    break;
                case 5:
                    Collections.sort(mapHouses, MapMinPriceComparator.INSTANCE);
                    break;
                case 6:
                    Collections.sort(mapHouses, RatioComparator.INSTANCE);
                    break;
                case 7:
                    Collections.sort(mapHouses, ScoreComparator3.INSTANCE);
                    break;
            }
            // An empty result hides the cards and the indicator and shows the empty text;
            // otherwise a new adapter is built over mapHouses.
            if (mapHouses.size() == 0) {
                emptyText.setText(getString(R.string.tv_none));
                emptyText.setVisibility(View.VISIBLE);
                itemRecyclerView.setVisibility(View.INVISIBLE);
                pagerIndicator.setVisibility(View.INVISIBLE);
            } else {
                emptyText.setVisibility(View.INVISIBLE);
                itemRecyclerView.setVisibility(View.VISIBLE);
                pagerIndicator.setVisibility(View.VISIBLE);
                houseAdapter = new SimpleApartmentAdapter(this, mapHouses);
                itemRecyclerView.setAdapter(houseAdapter);
            }
        } else if (bottomBar.getItemActiveIndex() == 1) {
            // Rebuilt from mapAuctions every time, so loosening a filter brings back items removed
            // earlier without a new request.
            listAuctions.clear();
            listAuctions.addAll(mapAuctions);
            // Five range checks run in turn. An item failing one is removed and the index stepped
            // back, because remove shifts later items left. Example: with [a, b, c] and b removed
            // at i = 1, i becomes 0 and the loop's increment returns it to 1, which now holds c.
            for (int i = 0; i < listAuctions.size(); i++) {
                app.model.Listing auction = listAuctions.get(i);
                // Area check on exclusiveArea with 0 and 300 as the open ends. A bound equal to
                // its default counts as unset, so a max of 300 never excludes larger items.
                if (!(prefs.getInt("pref_area_1_min_map", 0) == 0 && prefs.getInt("pref_area_1_max_map", 300) == 300)) {
                    if (prefs.getInt("pref_area_1_min_map", 0) == 0) {
                        if (auction.exclusiveArea > prefs.getInt("pref_area_1_max_map", 300)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else if (prefs.getInt("pref_area_1_max_map", 300) == 300) {
                        if (auction.exclusiveArea < prefs.getInt("pref_area_1_min_map", 0)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else {
                        if (auction.exclusiveArea < prefs.getInt("pref_area_1_min_map", 0) || auction.exclusiveArea > prefs.getInt("pref_area_1_max_map", 300)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    }
                }
                // Same pattern on supplyArea, with the same 0/300 defaults and its own keys.
                if (!(prefs.getInt("pref_area_2_min_map", 0) == 0 && prefs.getInt("pref_area_2_max_map", 300) == 300)) {
                    if (prefs.getInt("pref_area_2_min_map", 0) == 0) {
                        if (auction.supplyArea > prefs.getInt("pref_area_2_max_map", 300)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else if (prefs.getInt("pref_area_2_max_map", 300) == 300) {
                        if (auction.supplyArea < prefs.getInt("pref_area_2_min_map", 0)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else {
                        if (auction.supplyArea < prefs.getInt("pref_area_2_min_map", 0) || auction.supplyArea > prefs.getInt("pref_area_2_max_map", 300)) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    }
                }
                // Price bounds are stored in coarser units and multiplied by 10000 before being
                // compared with getPriceUnit. Example: min 0 with max 5 removes any item whose
                // price unit exceeds 50000. The default max of 30 (300000) counts as no limit, so
                // pricier items are never removed by it.
                if (!(prefs.getInt("pref_price_1_min_map", 0) == 0 && prefs.getInt("pref_price_1_max_map", 30) == 30)) {
                    if (prefs.getInt("pref_price_1_min_map", 0) == 0) {
                        if (auction.getPriceUnit() > prefs.getInt("pref_price_1_max_map", 30) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else if (prefs.getInt("pref_price_1_max_map", 30) == 30) {
                        if (auction.getPriceUnit() < prefs.getInt("pref_price_1_min_map", 0) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else {
                        if (auction.getPriceUnit() < prefs.getInt("pref_price_1_min_map", 0) * 10000 || auction.getPriceUnit() > prefs.getInt("pref_price_1_max_map", 30) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    }
                }
                // Same scaling, applied to getDepositUnit with its own pair of keys.
                if (!(prefs.getInt("pref_price_2_min_map", 0) == 0 && prefs.getInt("pref_price_2_max_map", 30) == 30)) {
                    if (prefs.getInt("pref_price_2_min_map", 0) == 0) {
                        if (auction.getDepositUnit() > prefs.getInt("pref_price_2_max_map", 30) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else if (prefs.getInt("pref_price_2_max_map", 30) == 30) {
                        if (auction.getDepositUnit() < prefs.getInt("pref_price_2_min_map", 0) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    } else {
                        if (auction.getDepositUnit() < prefs.getInt("pref_price_2_min_map", 0) * 10000 || auction.getDepositUnit() > prefs.getInt("pref_price_2_max_map", 30) * 10000) {
                            listAuctions.remove(auction);
                            i--;
                            continue;
                        }
                    }
                }
                // Last check in the loop, so no continue is needed after a removal. It uses the
                // same two keys as the auction year chip label in onCreate, with 1960 and the
                // current year as the open ends.
                if (!(prefs.getInt("pref_year_auction_min_map", 1960) == 1960 && prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR))) {
                    int buildYear = Integer.parseInt(auction.address);
                    if (prefs.getInt("pref_year_auction_min_map", 1960) == 1960) {
                        if (buildYear > prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR))) {
                            listAuctions.remove(auction);
                            i--;
                        }
                    } else if (prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR)) {
                        if (buildYear < prefs.getInt("pref_year_auction_min_map", 0)) {
                            listAuctions.remove(auction);
                            i--;
                        }
                    } else {
                        if (buildYear < prefs.getInt("pref_year_auction_min_map", 0) || buildYear > prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR))) {
                            listAuctions.remove(auction);
                            i--;
                        }
                    }
                }

            }
            // Auction sort index 0 to 6 chooses a comparator; any other value keeps the filtered
            // order.
            switch (prefs.getInt("pref_sort_auction_map", 0)) {
                case 0:
                    Collections.sort(listAuctions, NameComparator2.instance);
                    break;
                case 1:
                    Collections.sort(listAuctions, AddressDescComparator.INSTANCE);
                    break;
                case 2:
                    Collections.sort(listAuctions, DoubleDescComparator.INSTANCE);
                    break;
                case 3:
                    Collections.sort(listAuctions, PriceComparator2.instance);
                    break;
                case 4:
                    Collections.sort(listAuctions, PriceComparator.INSTANCE);
                    break;
                case 5:
                    Collections.sort(listAuctions, ScoreComparator.INSTANCE);
                    break;
                case 6:
                    Collections.sort(listAuctions, AreaComparator.INSTANCE);
                    break;
            }
            if (listAuctions.size() == 0) {
                emptyText.setText(getString(R.string.tv_none));
                emptyText.setVisibility(View.VISIBLE);
                itemRecyclerView.setVisibility(View.INVISIBLE);
                pagerIndicator.setVisibility(View.INVISIBLE);
            } else {
                emptyText.setVisibility(View.INVISIBLE);
                itemRecyclerView.setVisibility(View.VISIBLE);
                pagerIndicator.setVisibility(View.VISIBLE);
                auctionAdapter = new AuctionListAdapter2(this, listAuctions);
                itemRecyclerView.setAdapter(auctionAdapter);
            }
        } else if (bottomBar.getItemActiveIndex() == 2) {
            // No chip checked: the loading state is released first, because checking the first
            // chip fires onCheckedChanged and so fetchListItems, which returns at once while
            // isLoading is set. The return skips the indicator and marker update, since that
            // reload runs them itself.
            if (chipGroup.getCheckedChipId() == View.NO_ID) {
                setLoadingVisible(false);
                isLoading = false;
                Chip defaultChip = (Chip) chipGroup.getChildAt(0);
                defaultChip.setChecked(true);
                return;
            } else {
                // The empty text depends on the source: the recommendation chip gets its own
                // message, and any other chip gets the favourites message.
                if (listHouses.size() == 0) {
                    switch (chipGroup.getCheckedChipId()) {
                        case R.id.chip_sort15:
                            emptyText.setText(getString(R.string.tv_none_rec));
                            break;
                        default:
                            emptyText.setText(getString(R.string.tv_none_fav));
                    }
                    emptyText.setVisibility(View.VISIBLE);
                    itemRecyclerView.setVisibility(View.INVISIBLE);
                    pagerIndicator.setVisibility(View.INVISIBLE);
                } else {
                    emptyText.setVisibility(View.INVISIBLE);
                    itemRecyclerView.setVisibility(View.VISIBLE);
                    pagerIndicator.setVisibility(View.VISIBLE);
                    houseAdapter = new SimpleApartmentAdapter(this, listHouses);
                    itemRecyclerView.setAdapter(houseAdapter);
                }
            }
        }
        // Reattached after every adapter change, so the indicator counts the new items.
        pagerIndicator.attachToRecyclerView(itemRecyclerView);
        // Redraws the markers with the first card highlighted, matching a list that starts at
        // position 0, and clears the loading state.
        refreshMarkers(0);
        // Saved houses can lie anywhere, so the camera pans to the first one; the idle that
        // follows only stores the position in this mode. The map modes are not moved, because
        // their items come from the area already in view.
        if (bottomBar.getItemActiveIndex() == 2 && listHouses.size() > 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(listHouses.get(0).getLatLng()));
        }
    }

    @SuppressLint("InflateParams")
    public final void refreshMarkers(int currentPosition) {
        // Removes every marker from the map, so each call must redraw the whole list.
        googleMap.clear();
        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }
        //Marker View
        final View markerView = LayoutInflater.from(this).inflate(R.layout.custom_marker, null);
        final TextView markerTitleText = markerView.findViewById(R.id.tv_title);
        final TextView markerPriceText = markerView.findViewById(R.id.tv_price);

        if (bottomBar.getItemActiveIndex() == 0) {
            for (Listing2 house : mapHouses) {
                // Colour rule: the selected item is pink, and the others step through blue shades
                // in 20000-wide bands of maxPrice using strict greater-than tests. Example: 150000
                // passes > 140000 and gets blue_800; exactly 20000 fails > 20000 and falls to
                // blue_100; anything above 300000 gets blue_1600.
                if (mapHouses.indexOf(house) == currentPosition) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.pinkDark));
                } else if (house.maxPrice > 300000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1600));
                } else if (house.maxPrice > 280000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1500));
                } else if (house.maxPrice > 260000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1400));
                } else if (house.maxPrice > 240000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1300));
                } else if (house.maxPrice > 220000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1200));
                } else if (house.maxPrice > 200000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1100));
                } else if (house.maxPrice > 180000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1000));
                } else if (house.maxPrice > 160000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_900));
                } else if (house.maxPrice > 140000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_800));
                } else if (house.maxPrice > 120000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_700));
                } else if (house.maxPrice > 100000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_600));
                } else if (house.maxPrice > 80000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_500));
                } else if (house.maxPrice > 60000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_400));
                } else if (house.maxPrice > 40000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_300));
                } else if (house.maxPrice > 20000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_200));
                } else {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_100));
                }
                markerTitleText.setText(house.name);
                markerPriceText.setText(house.getShortPriceText());
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                // The snapshot is taken now, so later changes to markerView do not alter this
                // marker's icon.
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(captureViewBitmap(this, markerView)));
                markerOptions.position(house.getLatLng());
                // Added in iteration order, which keeps markers aligned with mapHouses.
                markers.add(googleMap.addMarker(markerOptions));
            }
        } else if (bottomBar.getItemActiveIndex() == 1) {
            // Auction markers follow the filtered listAuctions, not mapAuctions, and use the same
            // bands applied to getPriceUnit.
            for (Listing auction : listAuctions) {
                if (listAuctions.indexOf(auction) == currentPosition) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.pinkDark));
                } else if (auction.getPriceUnit() > 300000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1600));
                } else if (auction.getPriceUnit() > 280000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1500));
                } else if (auction.getPriceUnit() > 260000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1400));
                } else if (auction.getPriceUnit() > 240000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1300));
                } else if (auction.getPriceUnit() > 220000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1200));
                } else if (auction.getPriceUnit() > 200000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1100));
                } else if (auction.getPriceUnit() > 180000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1000));
                } else if (auction.getPriceUnit() > 160000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_900));
                } else if (auction.getPriceUnit() > 140000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_800));
                } else if (auction.getPriceUnit() > 120000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_700));
                } else if (auction.getPriceUnit() > 100000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_600));
                } else if (auction.getPriceUnit() > 80000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_500));
                } else if (auction.getPriceUnit() > 60000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_400));
                } else if (auction.getPriceUnit() > 40000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_300));
                } else if (auction.getPriceUnit() > 20000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_200));
                } else {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_100));
                }
                markerTitleText.setText(auction.street);
                markerPriceText.setText(auction.getPriceText());
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(captureViewBitmap(this, markerView)));
                markerOptions.position(auction.location);
                markers.add(googleMap.addMarker(markerOptions));
            }
        } else if (bottomBar.getItemActiveIndex() == 2) {
            // Saved houses use the same maxPrice bands as map houses.
            for (Listing2 house : listHouses) {
                if (listHouses.indexOf(house) == currentPosition) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.pinkDark));
                } else if (house.maxPrice > 300000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1600));
                } else if (house.maxPrice > 280000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1500));
                } else if (house.maxPrice > 260000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1400));
                } else if (house.maxPrice > 240000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1300));
                } else if (house.maxPrice > 220000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1200));
                } else if (house.maxPrice > 200000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1100));
                } else if (house.maxPrice > 180000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_1000));
                } else if (house.maxPrice > 160000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_900));
                } else if (house.maxPrice > 140000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_800));
                } else if (house.maxPrice > 120000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_700));
                } else if (house.maxPrice > 100000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_600));
                } else if (house.maxPrice > 80000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_500));
                } else if (house.maxPrice > 60000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_400));
                } else if (house.maxPrice > 40000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_300));
                } else if (house.maxPrice > 20000) {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_200));
                } else {
                    markerTitleText.setTextColor(getResources().getColor(R.color.blue_100));
                }
                markerTitleText.setText(house.name);
                markerPriceText.setText(house.getShortPriceText());
                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(captureViewBitmap(this, markerView)));
                markerOptions.position(house.getLatLng());
                markers.add(googleMap.addMarker(markerOptions));
            }
        }

        // End of every fetch cycle; clearing isLoading here lets the next camera idle fetch again.
        setLoadingVisible(false);
        isLoading = false;
        // Skipped when the list is empty, since there would be no marker at currentPosition.
        if (markers.size() > 0) {
            com.google.android.gms.maps.model.Marker selectedMarker = markers.get(currentPosition);
            // Bring the selected marker to the front
            selectedMarker.setZIndex(Float.MAX_VALUE);
        }
    }

    /**
     * Renders a view that is not attached to any window into a bitmap sized to its measured
     * content. mContext must be an Activity, because it is cast to read the display metrics. A raw
     * pixel count used as a MeasureSpec carries mode UNSPECIFIED, so measure lets the wrap_content
     * marker take its natural size. layout then gives draw a frame, and the bitmap keeps only the
     * measured width and height.
     */
    public final Bitmap captureViewBitmap(Context mContext, final View viewToCapture) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        viewToCapture.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        viewToCapture.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        viewToCapture.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        viewToCapture.buildDrawingCache();
        Bitmap mBitmap = Bitmap.createBitmap(viewToCapture.getMeasuredWidth(),
                viewToCapture.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        viewToCapture.draw(canvas);
        return mBitmap;
    }

    //マーカータップ
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        itemRecyclerView.scrollToPosition(markers.indexOf(marker));
        if (bottomBar.getItemActiveIndex() == 2) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(listHouses.get(markers.indexOf(marker)).getLatLng()));
        }
        // The index is computed before refreshMarkers clears and replaces the markers list; the
        // tapped Marker object is no longer in the list afterwards.
        refreshMarkers(markers.indexOf(marker));
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9005) {
            if (resultCode == Activity.RESULT_OK && !locationApiClient.isConnected()) {
                setLoadingVisible(false);
                locationApiClient.connect();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"NonConstantResourceId", "InflateParams", "DefaultLocale"})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextLayout:
                // All three modes scroll the same way. Example with 5 cards: if the last fully
                // visible card is 2, the list scrolls to 3; if it is 4, that equals getItemCount()
                // - 1 and the last-item toast appears. During a scroll the manager can report
                // NO_POSITION (-1), which differs from count - 1 unless the list is empty, so the
                // step then targets position 0.
                if (bottomBar.getItemActiveIndex() == 0) {
                    if (itemLayoutManager.findLastCompletelyVisibleItemPosition() != itemLayoutManager.getItemCount() - 1) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
                    } else {
                        showShortToast(getString(R.string.toast_last_item));
                    }
                } else if (bottomBar.getItemActiveIndex() == 1) {
                    if (itemLayoutManager.findLastCompletelyVisibleItemPosition() != itemLayoutManager.getItemCount() - 1) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
                    } else {
                        showShortToast(getString(R.string.toast_last_item));
                    }
                } else {
                    if (itemLayoutManager.findLastCompletelyVisibleItemPosition() != itemLayoutManager.getItemCount() - 1) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
                    } else {
                        showShortToast(getString(R.string.toast_last_item));
                    }
                }
                break;
            case R.id.prevLayout:
                if (bottomBar.getItemActiveIndex() == 0) {
                    // Mirror of the next arrow: it scrolls one card back and stops with a toast
                    // once the first fully visible card is position 0.
                    if (itemLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                    } else {
                        showShortToast(getString(R.string.toast_first_item));
                    }
                } else if (bottomBar.getItemActiveIndex() == 1) {
                    if (itemLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                    } else {
                        showShortToast(getString(R.string.toast_first_item));
                    }
                } else {
                    if (itemLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        itemLayoutManager.smoothScrollToPosition(itemRecyclerView, null, itemLayoutManager.findFirstCompletelyVisibleItemPosition() - 1);
                    } else {
                        showShortToast(getString(R.string.toast_first_item));
                    }
                }
                break;
            // House sort choice: SortOptionListener receives the index of the tapped row of
            // array_sort1.
            case R.id.chip_1:
                dialogBuilder = new AlertDialog.Builder(this);
                dialog = dialogBuilder.setTitle(getString(R.string.txt_dialog_title_sort))
                        .setItems(R.array.array_sort1, new SortOptionListener(this)).create();
                dialog.show();
                break;
            // Household range: RangeLabelListener keeps the two labels in step with the thumbs
            // while dragging, and HouseholdRangeListener handles the apply button. Braces keep
            // dialogView and rangeSeekbar local to each case. The tv_place case declares
            // dialogView at switch level, so removing a pair of braces would make the names clash.
            case R.id.chip_2: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_1, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeLabelListener(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort4)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new HouseholdRangeListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissMapClickListener.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            // Parking range: DecadeRangeListener drives the labels and ParkingRangeConfirmListener
            // handles the apply button.
            case R.id.chip_3: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_2, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new DecadeRangeListener(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort18)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new ParkingRangeConfirmListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissClickListener2.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            case R.id.chip_4: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_3, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                // The seek bar's upper end is set to the current calendar year at runtime,
                // matching the current-year default that fetchMapHouses and the year chip treat as
                // no upper limit.
                rangeSeekbar.setMaxValue(Calendar.getInstance().get(Calendar.YEAR)).setMaxStartValue(Calendar.getInstance().get(Calendar.YEAR)).apply();
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new YearRangeUpdater(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort6)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new YearRangeClickListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissMapDialogListener2.instance).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            // Auction sort choice from array_sort2, handled by SortAuctionClickListener.
            case R.id.chip_5:
                dialogBuilder = new AlertDialog.Builder(this);
                dialog = dialogBuilder.setTitle(getString(R.string.txt_dialog_title_sort))
                        .setItems(R.array.array_sort2, new SortAuctionClickListener(this)).create();
                dialog.show();
                break;
            // chip_6 and chip_7 share the dialog_filter_4 layout and differ only in label
            // listener, title and apply listener; they are the two area chips whose labels
            // onCreate builds from the pref_area_1 and pref_area_2 keys.
            case R.id.chip_6: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_4, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new AreaRangeListener3(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort33)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new AreaRangeClickListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissClickListener4.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            case R.id.chip_7: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_4, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new AreaRangeListener(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort34)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new AreaFilterListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), MapDialogCloseListener.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            // chip_8 and chip_9 share dialog_filter_5 in the same way, for the two auction price
            // chips labelled from the pref_price_1 and pref_price_2 keys.
            case R.id.chip_8: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_5, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeLabelListener2(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort10)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new PriceFilterClickListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissClickListener3.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            case R.id.chip_9: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_5, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new PriceRangeLabelUpdater(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort11)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new PriceRangeClickListener(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), MapDialogDismissListener.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            case R.id.chip_10: {
                dialogBuilder = new AlertDialog.Builder(this);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_filter_3, null, false);
                final CrystalRangeSeekbar rangeSeekbar = dialogView.findViewById(R.id.rangeSeekbar);
                // As with chip_4, the upper end becomes the current year, which is also the
                // default upper bound of the auction year filter in refreshList.
                rangeSeekbar.setMaxValue(Calendar.getInstance().get(Calendar.YEAR)).setMaxStartValue(Calendar.getInstance().get(Calendar.YEAR)).apply();
                TextView tvMin = dialogView.findViewById(R.id.tv_min);
                TextView tvMax = dialogView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new YearRangeListener(tvMin, tvMax));

                dialog = dialogBuilder.setTitle(getString(R.string.chip_sort6)).setView(dialogView)
                        .setPositiveButton(getString(R.string.btn_apply), new YearRangeClickListener2(this, rangeSeekbar))
                        .setNegativeButton(getString(R.string.btn_cancel), DismissMapDialogListener.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            }
            // Region picker: a state spinner filled from config_value_state and a city spinner
            // filled from regionRepo for the chosen state. Choosing a state rebuilds the city
            // adapter and selects its first city, so MapSpinnerListener always has a city from the
            // current state before the move button is pressed.
            case R.id.tv_place:
                dialogBuilder = new AlertDialog.Builder(this);
                // A new repository is made on each open; here it serves the city names.
                regionRepo = new LocationRepository(this);
                final LayoutInflater inflater = getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dialog_move, null, false);
                stateSpinner = dialogView.findViewById(R.id.spinner_state);
                citySpinner = dialogView.findViewById(R.id.spinner_city);

                // SRC_ATOP tints only the opaque pixels of each spinner background with grayDark.
                stateSpinner.getBackground().setColorFilter(getResources().getColor(R.color.grayDark), PorterDuff.Mode.SRC_ATOP);
                citySpinner.getBackground().setColorFilter(getResources().getColor(R.color.grayDark), PorterDuff.Mode.SRC_ATOP);

                stateSpinnerAdapter = ArrayAdapter.createFromResource(MapActivity.this, R.array.config_value_state, R.layout.spinner_item_2);
                stateSpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                stateSpinner.setAdapter(stateSpinnerAdapter);
                stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (districtList == null) {
                            districtList = new ArrayList<String>();
                        } else {
                            districtList.clear();
                        }
                        // Kept in the file's order: MapSpinnerListener looks a city's centre up by this index.
                        districtList = regionRepo.loadNames(stateSpinner.getSelectedItem().toString());
                        citySpinnerAdapter = new ArrayAdapter<String>(MapActivity.this, R.layout.spinner_item_2, districtList);
                        citySpinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        // The listener is set before the adapter, so the selection made by
                        // setAdapter and setSelection(0) reaches MapSpinnerListener.
                        citySpinner.setOnItemSelectedListener(new MapSpinnerListener(MapActivity.this));
                        citySpinner.setAdapter(citySpinnerAdapter);
                        citySpinner.setSelection(0);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                dialog = dialogBuilder.setTitle("지역 선택").setView(dialogView)
                        .setPositiveButton("이동", new MapActionClickListener(this))
                        .setNegativeButton("취소", DismissClickListener5.INSTANCE).create();
                dialog.show();

                final Button dialogButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (dialogButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialogButton.setTextAppearance(R.style.AlertButton);
                }

                final Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (cancelButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cancelButton.setTextAppearance(R.style.AlertButton);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        if (savedInstanceState != null) {
            savedMapState = savedInstanceState.getBundle("MapViewBundleKey");
        }

        // Unchecked cast; null when the launching intent carries no such extra, and passed on as
        // it is.
        periodInfo = (ArrayList<String>) getIntent().getSerializableExtra("extra_period_info");

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);
        //位置情報の保存及びロードのためのクラス
        cameraHelper = new LocationDatabase(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        fusedLocationClient = new com.google.android.gms.location.FusedLocationProviderClient(this);
        //位置情報　設定
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        //広告
        adView = new AdView(this);
        // Ad unit id from resources; the size is set near the end of this method, before loadAd.
        adView.setAdUnitId(getString(R.string.banner_id));

        //設定変更(位置情報)
        settingsBuilder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        // locationRequest was created just above, so the request is always added.
        if (locationRequest != null) settingsBuilder.addLocationRequest(locationRequest);

        com.google.android.gms.common.api.GoogleApiClient.Builder locationApiBuilder = new com.google.android.gms.common.api.GoogleApiClient.Builder(this);
        locationApiBuilder.addApi(com.google.android.gms.location.LocationServices.API);
        locationApiBuilder.addConnectionCallbacks(this);
        locationApiBuilder.addOnConnectionFailedListener(this);
        locationApiClient = locationApiBuilder.build();

        //データ
        favoriteRepo = new FavoriteHouseDatabase(this);
        recommendRepo = new ReceDatabaseHelper(this);

        // Allocated before any view listener or map callback can reach the fetches or refreshList,
        // which read these lists without null checks.
        mapHouses = new ArrayList<>();
        mapAuctions = new ArrayList<>();
        listHouses = new ArrayList<>();
        listAuctions = new ArrayList<>();

        //UI
        adLayout = findViewById(R.id.adLayout);
        bottomBar = findViewById(R.id.bottomBar);
        chipScroll1 = findViewById(R.id.hsv_chip1);
        chipScroll2 = findViewById(R.id.hsv_chip2);
        chipScroll3 = findViewById(R.id.hsv_chip3);
        //Map Config - ハウス chip
        chipGroup = findViewById(R.id.chipGroup3);
        chipMapSort = findViewById(R.id.chip_1);
        chipHousehold = findViewById(R.id.chip_2);
        chipParking = findViewById(R.id.chip_3);
        chipYear = findViewById(R.id.chip_4);
        //Sort項目 　マップの設定
        switch (prefs.getInt("pref_sort_map", 0)) {
            case 0:
                chipMapSort.setText(getString(R.string.chip_sort19));
                break;
            case 1:
                chipMapSort.setText(getString(R.string.chip_sort20));
                break;
            case 2:
                chipMapSort.setText(getString(R.string.chip_sort21));
                break;
            case 3:
                chipMapSort.setText(getString(R.string.chip_sort22));
                break;
            case 4:
                chipMapSort.setText(getString(R.string.chip_sort23));
                break;
            case 5:
                chipMapSort.setText(getString(R.string.chip_sort24));
                break;
            case 6:
                chipMapSort.setText(getString(R.string.chip_sort25));
                break;
            case 7:
                chipMapSort.setText(getString(R.string.chip_sort26));
                break;
        }
        //Household CHIP　マップの設定
        if (!(prefs.getInt("pref_household_min_map", 0) == 0 && prefs.getInt("pref_household_max_map", 5000) == 5000)) {
            if (prefs.getInt("pref_household_min_map", 0) == 0) {
                chipHousehold.setText(String.format("%,d", prefs.getInt("pref_household_max_map", 5000)) + "세대 이하");
            } else if (prefs.getInt("pref_household_max_map", 5000) == 5000) {
                chipHousehold.setText(String.format("%,d", prefs.getInt("pref_household_min_map", 0)) + "세대 이상");
            } else {
                chipHousehold.setText(String.format("%,d", prefs.getInt("pref_household_min_map", 0)) + "~" + String.format("%,d", prefs.getInt("pref_household_max_map", 5000)) + "세대");
            }
        }
        //Parking CHIP　マップの設定
        if (!(prefs.getFloat("pref_parking_min_map", 0) == 0 && prefs.getFloat("pref_parking_max_map", 3) == 3)) {
            if (prefs.getFloat("pref_parking_min_map", 0) == 0) {
                if (prefs.getFloat("pref_parking_max_map", 3) * 10 % 10 == 0) {
                    chipParking.setText((int) prefs.getFloat("pref_parking_max_map", 3) + "대 이하");
                } else {
                    chipParking.setText(prefs.getFloat("pref_parking_max_map", 3) + "대 이하");
                }
            } else if (prefs.getFloat("pref_parking_max_map", 3) == 3) {
                if (prefs.getFloat("pref_parking_min_map", 0) * 10 % 10 == 0) {
                    chipParking.setText((int) prefs.getFloat("pref_parking_min_map", 0) + "대 이상");
                } else {
                    chipParking.setText(prefs.getFloat("pref_parking_min_map", 0) + "대 이상");
                }
            } else {
                if (prefs.getFloat("pref_parking_min_map", 0) * 10 % 10 == 0 && prefs.getFloat("pref_parking_max_map", 3) * 10 % 10 == 0) {
                    chipParking.setText((int) prefs.getFloat("pref_parking_min_map", 0) + "~" + (int) prefs.getFloat("pref_parking_max_map", 3) + "대");
                } else if (prefs.getFloat("pref_parking_min_map", 0) * 10 % 10 == 0) {
                    chipParking.setText((int) prefs.getFloat("pref_parking_min_map", 0) + "~" + prefs.getFloat("pref_parking_max_map", 3) + "대");
                } else if (prefs.getFloat("pref_parking_max_map", 3) * 10 % 10 == 0) {
                    chipParking.setText(prefs.getFloat("pref_parking_min_map", 0) + "~" + (int) prefs.getFloat("pref_parking_max_map", 3) + "대");
                } else {
                    chipParking.setText(prefs.getFloat("pref_parking_min_map", 0) + "~" + prefs.getFloat("pref_parking_max_map", 3) + "대");
                }
            }
        }
        //Year CHIP　マップの設定
        if (!(prefs.getInt("pref_year_min_map", 1960) == 1960 && prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR))) {
            if (prefs.getInt("pref_year_min_map", 1960) == 1960) {
                chipYear.setText(prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) + "년 이전");
            } else if (prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR)) {
                chipYear.setText(prefs.getInt("pref_year_min_map", 1960) + "년 이후");
            } else {
                chipYear.setText(prefs.getInt("pref_year_min_map", 1960) + "~" + prefs.getInt("pref_year_max_map", Calendar.getInstance().get(Calendar.YEAR)) + "년");
            }
        }
        chipMapSort.setOnClickListener(this);
        chipHousehold.setOnClickListener(this);
        chipParking.setOnClickListener(this);
        chipYear.setOnClickListener(this);

        //Map Config - オークション chip
        chipAuctionSort = findViewById(R.id.chip_5);
        chipAuctionArea1 = findViewById(R.id.chip_6);
        chipAuctionArea2 = findViewById(R.id.chip_7);
        chipAuctionPrice1 = findViewById(R.id.chip_8);
        chipAuctionPrice2 = findViewById(R.id.chip_9);
        chipAuctionYear = findViewById(R.id.chip_10);

        chipAuctionSort.setOnClickListener(this);
        chipAuctionArea1.setOnClickListener(this);
        chipAuctionArea2.setOnClickListener(this);
        chipAuctionPrice1.setOnClickListener(this);
        chipAuctionPrice2.setOnClickListener(this);
        chipAuctionYear.setOnClickListener(this);
        //Sort項目　オークション　マップの設定
        switch (prefs.getInt("pref_sort_auction_map", 0)) {
            case 0:
                chipAuctionSort.setText(getString(R.string.chip_sort27));
                break;
            case 1:
                chipAuctionSort.setText(getString(R.string.chip_sort22));
                break;
            case 2:
                chipAuctionSort.setText(getString(R.string.chip_sort28));
                break;
            case 3:
                chipAuctionSort.setText(getString(R.string.chip_sort29));
                break;
            case 4:
                chipAuctionSort.setText(getString(R.string.chip_sort30));
                break;
            case 5:
                chipAuctionSort.setText(getString(R.string.chip_sort31));
                break;
        }
        //전용면적　オークション　マップの設定
        if (!(prefs.getInt("pref_area_1_min_map", 0) == 0 && prefs.getInt("pref_area_1_max_map", 300) == 300)) {
            if (prefs.getInt("pref_area_1_min_map", 0) == 0) {
                chipAuctionArea1.setText(prefs.getInt("pref_area_1_max_map", 300) + "㎡ 이하");
            } else if (prefs.getInt("pref_area_1_max_map", 300) == 300) {
                chipAuctionArea1.setText(prefs.getInt("pref_area_1_min_map", 0) + "㎡ 이상");
            } else {
                chipAuctionArea1.setText(prefs.getInt("pref_area_1_min_map", 0) + "~" + prefs.getInt("pref_area_1_max_map", 300) + "㎡");
            }
        }
        //공급면적　オークション　マップの設定
        if (!(prefs.getInt("pref_area_2_min_map", 0) == 0 && prefs.getInt("pref_area_2_max_map", 300) == 300)) {
            if (prefs.getInt("pref_area_2_min_map", 0) == 0) {
                chipAuctionArea2.setText(prefs.getInt("pref_area_2_max_map", 300) + "㎡ 이하");
            } else if (prefs.getInt("pref_area_2_max_map", 300) == 300) {
                chipAuctionArea2.setText(prefs.getInt("pref_area_2_min_map", 0) + "㎡ 이상");
            } else {
                chipAuctionArea2.setText(prefs.getInt("pref_area_2_min_map", 0) + "~" + prefs.getInt("pref_area_2_max_map", 300) + "㎡");
            }
        }
        // 감정가 オークション　マップの設定
        if (!(prefs.getInt("pref_price_1_min_map", 0) == 0 && prefs.getInt("pref_price_1_max_map", 30) == 30)) {
            if (prefs.getInt("pref_price_1_min_map", 0) == 0) {
                chipAuctionPrice1.setText(prefs.getInt("pref_price_1_max_map", 30) + "억 이하");
            } else if (prefs.getInt("pref_price_1_max_map", 30) == 30) {
                chipAuctionPrice1.setText(prefs.getInt("pref_price_1_min_map", 0) + "억 이상");
            } else {
                chipAuctionPrice1.setText(prefs.getInt("pref_price_1_min_map", 0) + "~" + prefs.getInt("pref_price_1_max_map", 30) + "억");
            }
        }
        //최저가　オークション　マップの設定
        if (!(prefs.getInt("pref_price_2_min_map", 0) == 0 && prefs.getInt("pref_price_2_max_map", 30) == 30)) {
            if (prefs.getInt("pref_price_2_min_map", 0) == 0) {
                chipAuctionPrice2.setText(prefs.getInt("pref_price_2_max_map", 30) + "억 이하");
            } else if (prefs.getInt("pref_price_2_max_map", 30) == 30) {
                chipAuctionPrice2.setText(prefs.getInt("pref_price_2_min_map", 0) + "억 이상");
            } else {
                chipAuctionPrice2.setText(prefs.getInt("pref_price_2_min_map", 0) + "~" + prefs.getInt("pref_price_2_max_map", 30) + "억");
            }
        }
        //년식　オークション　マップの設定
        if (!(prefs.getInt("pref_year_auction_min_map", 1960) == 1960 && prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR))) {
            if (prefs.getInt("pref_year_auction_min_map", 1960) == 1960) {
                chipAuctionYear.setText(prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) + "년 이전");
            } else if (prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) == Calendar.getInstance().get(Calendar.YEAR)) {
                chipAuctionYear.setText(prefs.getInt("pref_year_auction_min_map", 1960) + "년 이후");
            } else {
                chipAuctionYear.setText(prefs.getInt("pref_year_auction_min_map", 1960) + "~" + prefs.getInt("pref_year_auction__max_map", Calendar.getInstance().get(Calendar.YEAR)) + "년");
            }
        }
        //Configure Map Chips
        chipGroup.setOnCheckedChangeListener(this);
        //Initialize components
        prevLayout = findViewById(R.id.prevLayout);

        nextLayout = findViewById(R.id.nextLayout);

        placeText = findViewById(R.id.tv_place);

        prevLayout.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        placeText.setOnClickListener(this);

        mapView = findViewById(R.id.mapView);

        emptyText = findViewById(R.id.tv_none);
        itemRecyclerView = findViewById(R.id.rv_item);
        pagerIndicator = findViewById(R.id.indicator);

        //広告
        adLayout.addView(adView);
        //リスナー
        bottomBar.setOnItemSelectedListener(new MapActivityHolder(this));
        // Horizontal pager: PagerSnapHelper settles on one card at a time, and MapScrollListener
        // receives the list's scroll events.
        itemLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        itemRecyclerView.setLayoutManager(itemLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(itemRecyclerView);
        itemRecyclerView.addOnScrollListener(new MapScrollListener(this));
        // The map view receives its saved state before the async map request; onMapReady runs
        // later, on the main thread.
        if (mapView != null) {
            mapView.onCreate(savedMapState);
            mapView.getMapAsync(this);
        }
        //広告
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        final com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();

        final Display display = getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive banner width in dp is the pixel width divided by density; for example, 1080 px
        // at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);

    }

    /**
     * MapView needs each activity lifecycle call forwarded. onDestroy, onLowMemory, onPause and
     * onStop forward before the superclass call; onStart and onResume forward after it.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // 9004 is the request code from onMapReady. A cancelled request gives an empty
        // grantResults and changes nothing. Any denial moves the camera to the stored or fallback
        // spot without the my-location layer and shows a toast. When all are granted, both
        // permissions are checked again before enabling the layer, which needs them.
        if (requestCode == 9004) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
                        Toast.makeText(this, getString(R.string.toast_permission_denied), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if ((androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                        == PackageManager.PERMISSION_GRANTED) && (androidx.core.content.ContextCompat.checkSelfPermission(this,
                        "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
                    googleMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Map state goes into a nested bundle under the same key onCreate reads, and the bundle is
        // created on the first save.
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
        if (mapView != null) {
            mapView.onStart();
        }
        // On each start the bottom bar index is set to match whichever chip row is visible, so the
        // index every method reads agrees with the filters on screen; the first visible row in
        // this order wins.
        if (chipScroll1.isShown()) {
            if (bottomBar.getItemActiveIndex() != 0) {
                bottomBar.setItemActiveIndex(0);
            }
        } else if (chipScroll2.isShown()) {
            if (bottomBar.getItemActiveIndex() != 1) {
                bottomBar.setItemActiveIndex(1);
            }
        } else if (chipScroll3.isShown()) {
            if (bottomBar.getItemActiveIndex() != 2) {
                bottomBar.setItemActiveIndex(2);
            }
        }
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }
}

/*
 * Shows the detail screen for one apartment complex passed in the launching intent and builds its
 * trade chart and lists from server responses. Creating the screen replaces the complex's row in
 * the local recent-history table, binds the photo and title, then chains two requests: complex
 * info first, then the contract list. The period list comes from the intent or from a separate
 * request. Checking an area chip filters the contracts and rebuilds the stacked bar and
 * average-price chart. Bottom-bar items open sheets or fetch nearby schools, tour places or the
 * device location, and callback classes in other files write their results into the public fields
 * declared here.
 */
package com.cyletia.homefinder_direct.Ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.GlideException;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.gms.common.api.GoogleApiClient;

import app.database.FavoriteHouseDatabase;
import app.database.ReceDatabaseHelper;
import app.education.stats.ContractFilterSheet;
import app.education.stats.EducationStatsSheet;
import app.education.stats.MarkerInfoView;
import app.education.stats.NearbyMapFragment;
import app.education.stats.TourDetailFragment;
import app.listeners.BarViewBinder;
import app.listeners.BaseProgressActivity;
import app.listeners.ConnectionFailureListener;
import app.listeners.DetailSortCallback;
import app.listeners.DetailBackClickListener;
import app.listeners.DetailDismissListener;
import app.listeners.DetailLoadCallback;
import app.listeners.DetailLoadedListener;
import app.listeners.DetailNameComparator;
import app.listeners.DetailResolutionListener;
import app.listeners.DetailTimeLoadCallback;
import app.listeners.DirectionsLocationListener;
import app.listeners.FavoriteToggleListener;
import app.listeners.ImageLoadRunnable;
import app.listeners.AuctionListCallback;
import app.listeners.OpenBottomSheetListener;
import app.listeners.OpenMapMarketListener;
import app.listeners.TourInfoCallback;
import app.model.ComplexInfo;
import app.model.Listing;
import app.model.Listing2;
import app.model.RentTerm;
import app.model.SchoolInfo;
import app.ui.list.AuctionListAdapter;
import app.ui.list.LimitedContractAdapter;

import java.util.ArrayList;
import java.util.Collections;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the screen, the activity is the listener for its own area chip group, so
 * onCheckedChanged runs on every chip selection. It is also the connection callback for the
 * location client, so onConnected runs after connect() succeeds.
 */
public class DetailActivity extends BaseProgressActivity implements ChipGroup.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Every contract for this complex. It stays null until fetchContracts replaces it with an
     * empty list, and the response callback is what fills it. It is the source for area filtering
     * and for the contract filter sheet.
     */
    public ArrayList<RentTerm> contractList;
    public JSONArray jsonArray;
    /**
     * The four bottom sheets are kept in fields only so that onPause can dismiss whichever of them
     * is still attached.
     */
    public ContractFilterSheet bottomSheet1;
    public TourDetailFragment bottomSheet2;
    public EducationStatsSheet bottomSheet3;
    public NearbyMapFragment bottomSheet4;
    public FrameLayout adLayout;
    public ImageView imageView;
    /**
     * The header image is as wide as the screen at 1.75:1. For example, a 1080 px wide screen
     * gives (int)(1080 / 1.75) = 617 px of height.
     */
    public CollapsingToolbarLayout.LayoutParams imageLayoutParams;
    public TextView titleView, addressView, yearText, companyText, countText, parkingLotText, parkingRatioText, complexText, topPartText, bottomPartText, faRatioText, blRatioText, heatingMethodText, heatingFuelText, averageText1, averageText2, averageText3, etcText1, etcText2, etcText3, periodText1, periodText2, periodText3, moreText1, moreText2;
    public ChipGroup areaChipGroup;
    public AdView adView;
    public CombinedChart chart;
    public XAxis xAxis;
    public RecyclerView contractRecyclerView, nearRecyclerView, auctionRecyclerView;
    public IndefinitePagerIndicator pagerIndicator;
    public MaterialCardView nearCard, noneCard1, noneCard2;
    /**
     * Card size at 1.55:1 with equal side margins. A 1080 px screen gives (int)(1080 / 1.55) = 696
     * px of height.
     */
    public ConstraintLayout.LayoutParams cardLayoutParams;
    /**
     * Assigned in setupChart. onCheckedChanged sets its maximum, so setupChart has to run before
     * any chip is checked.
     */
    public com.github.mikephil.charting.components.YAxis leftAxis;
    public double areaValue;

    public String serviceKey;
    /**
     * periodList holds the ordered period strings ("yyyyMM" at the start). The first, second and
     * third label lists hold "yy-MM" labels for indexes 0–11, 12–23 and 24 onward. periodYears and
     * periodMonths hold each distinct "yyyy-MM" in periodList order. areaLabels runs parallel to
     * the chips, one "<area>㎡" entry per chip index.
     */
    public ArrayList<String> periodYears, periodMonths, firstPeriodLabels, secondPeriodLabels, thirdPeriodLabels, areaLabels, periodList;
    public ArrayList<ComplexInfo> mapList;
    public ArrayList<SchoolInfo> schoolList1, schoolList2, schoolList3;
    public ArrayList<RentTerm> filteredContracts;
    /**
     * maxBarValue is the tallest stacked bar of the last chart build. priceSum and matchCount are
     * scratch accumulators that onCheckedChanged resets after each period. selectedChipIndex keeps
     * the last checked chip id, which is also that chip's index into areaLabels.
     */
    public int maxPrice, minPrice, maxBarValue, spareCount, matchCount, priceSum, selectedChipIndex;
    /**
     * Distinct exclusive areas, one per chip. fetchContracts replaces it with an empty list before
     * each contract request.
     */
    public ArrayList<Double> areaList;
    public ArrayList<Listing2> nearList;
    public ArrayList<Listing> auctionList;
    public BottomAppBar bottomAppBar;
    public Listing2 selectedInfo, pendingInfo;
    public RentTerm selectedContract;
    public Listing selectedAuction;
    public ComplexInfo selectedMapPlace;
    public SchoolInfo selectedSchool;
    /**
     * The first element of the complex info response. It stays null if that request fails or
     * returns no object.
     */
    public JSONObject repoJson, extraJson1, extraJson2, extraJson3;
    /**
     * Created in onCreate on the main thread, so runnables posted to it (the menu binder and the
     * image retry) run on the main thread after the current work finishes.
     */
    public Handler handler;
    public FavoriteHouseDatabase favoriteStore;

    /**
     * Anchor views for the feature tour. showShowcase adds one step for each view that is not
     * null, in the order 1 to 5.
     */
    public View showcaseView1, showcaseView2, showcaseView3, showcaseView4, showcaseView5;

    public LocationManager locationManager;
    /**
     * Built in onCreate but not connected there. connect() is called only on the navigation path,
     * after the permission grant, or after the location-settings result, and each time only if
     * isConnected() is false.
     */
    public GoogleApiClient locationClient;
    public com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    public LocationRequest locationRequest;
    /**
     * Holds the high-priority location request so that checkLocationSettings can build the same
     * settings request every time it runs.
     */
    public com.google.android.gms.location.LocationSettingsRequest.Builder locationSettingsBuilder;

    /**
     * Static so that listener classes can trigger it with the activity. Both lists are replaced
     * with new empty ones before the request goes out, so anything read before the response
     * arrives sees empty lists, not stale ones. The complex is identified by state, city, name and
     * address, and DetailSortCallback receives the JSON array.
     */
    public static void fetchContracts(DetailActivity activity) {
        activity.areaList = new ArrayList<>();
        activity.contractList = new ArrayList<>();
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_contract.php/");
        requestBuilder.addBodyParameter("state", activity.selectedInfo.state);
        requestBuilder.addBodyParameter("city", activity.selectedInfo.city);
        requestBuilder.addBodyParameter("name", activity.selectedInfo.name);
        requestBuilder.addBodyParameter("address", activity.selectedInfo.address);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest networkRequest = requestBuilder.build();
        DetailSortCallback callback = new DetailSortCallback(activity);
        networkRequest.getAsJSONArray(callback);
    }

    /**
     * Unlike fetchContracts, this clears the existing nearList in place, so any adapter already
     * holding that list sees it emptied. Coordinates are sent as strings built by concatenation,
     * so a latitude of 37.5 is sent as "37.5". The response is parsed into Listing2 objects and
     * handed to AuctionListCallback.
     */
    public static void fetchNearList(DetailActivity activity) {
        activity.nearList.clear();
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_near.php/");
        String latitude = activity.selectedInfo.getLatLng().latitude + "";
        requestBuilder.addBodyParameter("lat", latitude);
        String longitude = activity.selectedInfo.getLatLng().longitude + "";
        requestBuilder.addBodyParameter("lng", longitude);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        requestBuilder.build().getAsObjectList(Listing2.class, new AuctionListCallback(activity));
    }

    /**
     * The static accessors let the callback and sheet classes read and write this activity's
     * school and complex-info state through a DetailActivity reference.
     */
    public static SchoolInfo getSelectedSchool(DetailActivity activity) {
        return activity.selectedSchool;
    }

    /**
     * Returns the school it stores, so a caller can assign and use the value in one expression.
     */
    public static SchoolInfo setSelectedSchool(DetailActivity activity, SchoolInfo school) {
        activity.selectedSchool = school;
        return school;
    }

    public static JSONObject getRepoJson(DetailActivity activity) {
        return activity.repoJson;
    }

    /**
     * The three school lists come back as raw ArrayList. Callers cast the elements themselves.
     */
    public static ArrayList getSchoolList1(DetailActivity activity) {
        return activity.schoolList1;
    }

    public static ArrayList getSchoolList2(DetailActivity activity) {
        return activity.schoolList2;
    }

    public static ArrayList getSchoolList3(DetailActivity activity) {
        return activity.schoolList3;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 9003 is the request code for the location-settings resolution. Once the user turns
        // location on, the client connects, and onConnected then asks for the last known location.
        if (requestCode == 9003 && resultCode == RESULT_OK) {
            // isConnected() is checked before connect() so a client that is already connected is not connected
            // again and the spinner is not shown twice.
            if (!locationClient.isConnected()) {
                setLoadingVisible(true);
                locationClient.connect();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * RESULT_OK is set before super.onBackPressed() finishes the activity, so the caller always
     * receives an OK result with no data intent.
     */
    @Override
    public void onBackPressed() {

        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * The steps run in a set order. Intent extras and the location objects come first, then the
     * recent-history update and the list and view setup. Only then do the network loads start,
     * because their callbacks write into the lists created here. The ad view is sized and loaded
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // API key appended to the tour-place query built in the bar_map case.
        serviceKey = getString(R.string.service_key);
        // The ad view is created in code and added to adLayout further down. Its size is set only
        // at the end of onCreate, because an AdView needs a size before loadAd is called.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        Intent intent = getIntent();
        // Every later step dereferences selectedInfo, so the launching intent must carry a
        // Listing2 under this key.
        selectedInfo = (Listing2) intent.getSerializableExtra("extra_list_info");
        // May be null or empty when the caller has no period list. The branch after loadRepoInfo
        // handles both cases.
        periodList = (ArrayList<String>) intent.getSerializableExtra("extra_period_info");

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        fusedLocationClient = new com.google.android.gms.location.FusedLocationProviderClient(this);
        locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        // The settings builder is kept in a field, so checkLocationSettings checks the same
        // request each time without rebuilding it.
        com.google.android.gms.location.LocationSettingsRequest.Builder settingsBuilder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        if (locationRequest != null) {
            settingsBuilder.addLocationRequest(locationRequest);
        }
        locationSettingsBuilder = settingsBuilder;

        // The client is only built here. connect() is deferred until the user asks for directions.
        GoogleApiClient.Builder myLocationClientBuilder = new GoogleApiClient.Builder(this);
        myLocationClientBuilder.addApi(com.google.android.gms.location.LocationServices.API);
        // This activity is both the connection and the failure listener.
        myLocationClientBuilder.addConnectionCallbacks(this);
        myLocationClientBuilder.addOnConnectionFailedListener(this);
        locationClient = myLocationClientBuilder.build();

        // Opened once and reused by the favorite icon check below and by FavoriteToggleListener.
        favoriteStore = new FavoriteHouseDatabase(this);
        ReceDatabaseHelper receDatabaseHelper = new ReceDatabaseHelper(this);
        Listing2 listInfo0 = selectedInfo;

        // Replace any existing recent-history row for this complex with a fresh one
        boolean recentState = false;
        // Three separate database sessions run in sequence: a read to see whether this code is
        // already stored, an optional delete, and an insert. Each one closes the database in its
        // finally block. Deleting before inserting keeps one row per code, and the insert creates
        // a fresh row for the complex. If the read throws, recentState stays false, so nothing is
        // deleted but the insert still runs.
        SQLiteDatabase database;
        try {
            database = receDatabaseHelper.getReadableDatabase();
            receDatabaseHelper.database = database;
            // The code is bound as a string argument, so a numeric code of 1234 is passed as
            // "1234".
            Cursor cursor = receDatabaseHelper.database.rawQuery("SELECT * FROM rece_code WHERE code =? ", new String[]{""+listInfo0.code});
            receDatabaseHelper.cursor = cursor;
            // A non-zero row count means this complex is already in the history.
            recentState = receDatabaseHelper.cursor.getCount() != 0;
        } catch (SQLiteException | IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (receDatabaseHelper.cursor != null && !receDatabaseHelper.cursor.isClosed()) {
                receDatabaseHelper.cursor.close();
            }
            if (receDatabaseHelper.database != null && receDatabaseHelper.database.isOpen()) {
                receDatabaseHelper.database.close();
            }
        }
        // The delete runs only for a complex that is already present, so a first visit goes
        // straight to the insert.
        if (recentState) {
            Listing2 listInfo1 = selectedInfo;
            try {
                database = receDatabaseHelper.getWritableDatabase();
                receDatabaseHelper.database = database;
                if (listInfo1 != null) {
                    receDatabaseHelper.database.delete("rece_code", "code =? ", new String[]{""+listInfo1.code});
                }
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                if (receDatabaseHelper.database != null && receDatabaseHelper.database.isOpen()) {
                    receDatabaseHelper.database.close();
                }
            }
        }
        // The insert runs on every visit, after any delete. Coordinates are stored as separate
        // latitude and longitude columns taken from getLatLng().
        Listing2 listInfo2 = selectedInfo;
        try {
            database = receDatabaseHelper.getWritableDatabase();
            receDatabaseHelper.database = database;
            ContentValues cv2 = new ContentValues();
            cv2.put("state", listInfo2.state);
            cv2.put("city", listInfo2.city);
            cv2.put("street", listInfo2.street);
            cv2.put("address", listInfo2.address);
            cv2.put("name", listInfo2.name);
            cv2.put("code", listInfo2.code);
            cv2.put("household", listInfo2.household);
            cv2.put("parking_lot", listInfo2.parkingLot);
            cv2.put("year", listInfo2.year);
            cv2.put("image_path", listInfo2.imagePath);
            // getLatLng() is called twice here, once for each coordinate column.
            cv2.put("latitude", listInfo2.getLatLng().latitude);
            cv2.put("longitude", listInfo2.getLatLng().longitude);
            receDatabaseHelper.database.insert("rece_code", null, cv2);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (receDatabaseHelper.database != null && receDatabaseHelper.database.isOpen()) {
                receDatabaseHelper.database.close();
            }
        }

        handler = new Handler();

        // Screen width in pixels drives the header and card sizes below. The horizontal card
        // margin is AreaFormatter.toPixels(16.0f) on each side.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int margin = (int) app.util.AreaFormatter.toPixels(this, 16.0f);
        imageLayoutParams = new CollapsingToolbarLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.75));
        cardLayoutParams = new ConstraintLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.55));
        cardLayoutParams.setMargins(margin, 0, margin, 0);

        // Every list is created before any request starts, because the response callbacks and
        // fetchNearList add to or clear these instances.
        periodYears = new ArrayList<>();
        periodMonths = new ArrayList<>();
        filteredContracts = new ArrayList<>();
        areaLabels = new ArrayList<>();
        nearList = new ArrayList<>();
        auctionList = new ArrayList<>();
        firstPeriodLabels = new ArrayList<>();
        secondPeriodLabels = new ArrayList<>();
        thirdPeriodLabels = new ArrayList<>();
        mapList = new ArrayList<>();
        schoolList1 = new ArrayList<>();
        schoolList2 = new ArrayList<>();
        schoolList3 = new ArrayList<>();
        selectedChipIndex = 100;

        // The bottom app bar serves as the action bar, so onCreateOptionsMenu inflates its items
        // here. The navigation icon doubles as the favorite toggle, and its filled or outlined
        // state reflects whether the store already holds this complex when the screen opens.
        bottomAppBar = findViewById(R.id.bottomAppBar);
        setSupportActionBar(bottomAppBar);
        if (favoriteStore.containsHouse(selectedInfo)) {
            bottomAppBar.setNavigationIcon(R.drawable.ic_favorite);
        } else {
            bottomAppBar.setNavigationIcon(R.drawable.ic_favorite_border);
        }
        bottomAppBar.setNavigationOnClickListener(new FavoriteToggleListener(this));

        NestedScrollView scrollView = findViewById(R.id.scrollView);

        adLayout = findViewById(R.id.adLayout);
        adLayout.addView(adView);
        imageView = findViewById(R.id.imageView);
        imageView.setLayoutParams(imageLayoutParams);
        titleView = findViewById(R.id.tv_title);
        addressView = findViewById(R.id.tv_address);
        companyText = findViewById(R.id.tv_value1);
        yearText = findViewById(R.id.tv_value2);
        countText = findViewById(R.id.tv_value3);
        parkingLotText = findViewById(R.id.tv_value4);
        parkingRatioText = findViewById(R.id.tv_value5);
        complexText = findViewById(R.id.tv_value6);
        topPartText = findViewById(R.id.tv_value7);
        bottomPartText = findViewById(R.id.tv_value8);
        faRatioText = findViewById(R.id.tv_value9);
        blRatioText = findViewById(R.id.tv_value10);
        heatingMethodText = findViewById(R.id.tv_value11);
        heatingFuelText = findViewById(R.id.tv_value12);
        periodText1 = findViewById(R.id.tv_period1);
        periodText2 = findViewById(R.id.tv_period2);
        periodText3 = findViewById(R.id.tv_period3);
        averageText1 = findViewById(R.id.tv_average1);
        averageText2 = findViewById(R.id.tv_average2);
        averageText3 = findViewById(R.id.tv_average3);
        etcText1 = findViewById(R.id.tv_etc1);
        etcText2 = findViewById(R.id.tv_etc2);
        etcText3 = findViewById(R.id.tv_etc3);
        areaChipGroup = findViewById(R.id.chipGroup);
        chart = findViewById(R.id.combinedChart);
        contractRecyclerView = findViewById(R.id.rv_contract);
        nearRecyclerView = findViewById(R.id.rv_near);
        auctionRecyclerView = findViewById(R.id.rv_auction);
        nearCard = findViewById(R.id.cv_near);
        pagerIndicator = findViewById(R.id.indicator2);
        noneCard1 = findViewById(R.id.cv_none_1);
        noneCard2 = findViewById(R.id.cv_none_2);
        // The two "more" links open different things: one through DetailBackClickListener, the
        // other through OpenBottomSheetListener.
        moreText1 = findViewById(R.id.tv_more1);
        moreText1.setOnClickListener(new DetailBackClickListener(this));
        moreText2 = findViewById(R.id.tv_more2);
        moreText2.setOnClickListener(new OpenBottomSheetListener(this));

        // Shows the title, address and photo straight away from the intent data, before any
        // network response.
        bindHeader();
        // loadRepoInfo calls fetchContracts once the complex info request completes or fails. So
        // contract loading always waits for the complex info request.
        loadRepoInfo();

        // A non-empty period list from the intent lets labels, lists and chart be set up
        // immediately. Otherwise periodList is replaced with an empty list so later code never
        // sees null, and the periods are requested and handed to DetailTimeLoadCallback.
        if (!(periodList == null || periodList.size() == 0)) {
            bindHeader();
            buildPeriodLabels();
            setupRecyclerViews();
            setupChart();
        } else {
            periodList = new ArrayList<>();

            String Url = "http://203.0.113.10/fetch_period_1.php/";

            com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(Url);
            apiRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
            com.androidnetworking.common.ANRequest networkRequest = apiRequestBuilder.build();
            DetailTimeLoadCallback callback = new DetailTimeLoadCallback(this);

            networkRequest.getAsJSONArray(callback);
        }

        // The adaptive banner width is given in dp, found by dividing pixel width by density. For
        // example, 1080 px at density 2.625 gives (int)411.43 = 411.
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The menu comes from bottom_bar1. BarViewBinder is posted, not called, so it runs after this
     * method returns and the menu has been inflated into the bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bottom_bar1, menu);

        handler.post(new BarViewBinder(this));

        return true;
    }

    /**
     * Returns true when the map package is installed. Otherwise it shows an install-or-cancel
     * dialog and returns false, so callers should continue only on true.
     */
    public final boolean checkKakaoMapInstalled() {

        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("net.daum.android.map", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.tv_direction))
                    .setMessage(getString(R.string.tv_kakaomap))
                    .setPositiveButton(getString(R.string.tv_install), new OpenMapMarketListener(this))
                    .setNegativeButton(getString(R.string.tv_cancel), DetailDismissListener.INSTANCE)
                    .create();
            dialog.show();
            // Buttons are restyled after show(), because an AlertDialog has no buttons to return
            // before it is shown. The null checks guard getButton anyway.
            Button dialogButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (dialogButton != null) {
                dialogButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                dialogButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            Button dialogButton1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (dialogButton1 != null) {
                dialogButton1.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                dialogButton1.setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            return false;
        }
    }

    /**
     * The items share one Bundle and one request priority. Each case either shows a sheet from
     * cached data or starts a request whose callback continues the work.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {

        Bundle extras = new Bundle();
        com.androidnetworking.common.Priority priority = com.androidnetworking.common.Priority.HIGH;

        switch (item.getItemId()) {
            // Passes the current contract and area lists. Before the complex info response arrives
            // they are still null, and between fetchContracts and its response they are empty.
            case R.id.bar_list:
                extras.putSerializable("extra_contract_list", contractList);
                extras.putSerializable("extra_area_list", areaList);
                bottomSheet1 = new ContractFilterSheet();
                bottomSheet1.setArguments(extras);
                bottomSheet1.show(getSupportFragmentManager(), "bottom_sheet_1");
                break;
            case R.id.bar_navigation:
                // Location needs both fine and coarse permission. If the network provider is off,
                // the settings check runs first. Otherwise the client connects unless it is
                // already connected. Request code 9002 is the one onRequestPermissionsResult
                // checks.
                String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        checkLocationSettings();
                    } else {
                        if (!locationClient.isConnected()) {
                            setLoadingVisible(true);
                            locationClient.connect();
                        }
                    }
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 9002);
                }
                break;
            case R.id.bar_school:
                // School lists are cached. A sheet opens from them when any of the three holds
                // data, and a new request is made only when all three are empty.
                if (schoolList1.size() > 0 || schoolList2.size() > 0 || schoolList3.size() > 0) {
                    extras.putSerializable("extra_edu_list_1", schoolList1);
                    extras.putSerializable("extra_edu_list_2", schoolList2);
                    extras.putSerializable("extra_edu_list_3", schoolList3);
                    extras.putSerializable("extra_list_info", selectedInfo);
                    bottomSheet3 = new EducationStatsSheet();
                    bottomSheet3.setArguments(extras);
                    bottomSheet3.show(getSupportFragmentManager(), "bottom_sheet_3");
                } else {
                    setLoadingVisible(true);
                    schoolList1.clear();
                    schoolList2.clear();
                    schoolList3.clear();

                    String Url = "http://203.0.113.10/fetch_edu.php/";

                    com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(Url);
                    apiRequestBuilder.addBodyParameter("state", selectedInfo.state);
                    // The school request sends the state and the complex coordinates as strings.
                    // DetailLoadCallback receives the JSON array.
                    String latitude = selectedInfo.getLatLng().latitude + "";
                    apiRequestBuilder.addBodyParameter("lat", latitude);
                    String longitude = selectedInfo.getLatLng().longitude + "";
                    apiRequestBuilder.addBodyParameter("lng", longitude);
                    apiRequestBuilder.setPriority(priority);
                    com.androidnetworking.common.ANRequest networkRequest = apiRequestBuilder.build();
                    DetailLoadCallback callback = new DetailLoadCallback(this);

                    networkRequest.getAsJSONArray(callback);
                }
                break;
            case R.id.bar_map:
                // Tour places are requested fresh on every tap, with mapList emptied first. The
                // query sends longitude as mapX and latitude as mapY, along with radius,
                // row-count, ordering and JSON-type parameters.
                setLoadingVisible(true);
                mapList.clear();

                String Url = "http://api.visitkorea.or.kr/openapi/service/rest/KorService/locationBasedList?ServiceKey=" + serviceKey + "&mapX=" + selectedInfo.getLatLng().longitude + "&mapY=" + selectedInfo.getLatLng().latitude + "&radius=3000&numOfRows=10000&arrange=E&MobileOS=AND&MobileApp=" + getString(R.string.app_name) + "&_type=json";

                com.androidnetworking.common.ANRequest.GetRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.GetRequestBuilder<>(Url);
                requestBuilder.setPriority(priority);
                com.androidnetworking.common.ANRequest networkRequest = requestBuilder.build();
                TourInfoCallback callback = new TourInfoCallback(this);

                // This request reads a JSON object, while the other requests read JSON arrays.
                networkRequest.getAsJSONObject(callback);
                break;
        }

        // Each handled case falls through to super, so the return value comes from the base
        // implementation.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Open sheets are dismissed before the activity pauses. The isAdded() check skips sheets that
     * were never shown or have already closed.
     */
    @Override
    public void onPause() {

        if (bottomSheet1 != null && bottomSheet1.isAdded()) bottomSheet1.dismiss();
        if (bottomSheet2 != null && bottomSheet2.isAdded()) bottomSheet2.dismiss();
        if (bottomSheet3 != null && bottomSheet3.isAdded()) bottomSheet3.dismiss();
        if (bottomSheet4 != null && bottomSheet4.isAdded()) bottomSheet4.dismiss();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 9002 && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) return;
            }
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    checkLocationSettings();
                } else {
                    if (!locationClient.isConnected()) {
                        setLoadingVisible(true);
                        locationClient.connect();
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Rebuilds everything that depends on the chosen area: the filtered contract list, the stacked
     * count bars, the two average-price lines, the marker, and the three yearly sale averages. It
     * reads xAxis and leftAxis from setupChart and periodMonths from buildPeriodLabels, so both
     * must have run first.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // -1 is ChipGroup's "nothing checked" id. Unchecking a chip leaves the last chart and list
        // unchanged.
        if (checkedId == -1) return;
        // bindAreaChips gives each chip its index as id, so checkedId indexes areaLabels directly.
        selectedChipIndex = checkedId;
        if (checkedId != -1) {
            // A label such as "84.97㎡" loses its suffix and parses back to 84.97. Matching uses
            // exact double equality, which holds for labels built with String.valueOf from the
            // same area values, because that string parses back to the identical double.
            String areaString = areaLabels.get(checkedId).replace("㎡", "");
            double selectedArea = Double.parseDouble(areaString);

            filteredContracts.clear();

            for (RentTerm rentTerm : contractList) {
                if (rentTerm.exclusiveArea == selectedArea) {
                    filteredContracts.add(rentTerm);
                }
            }
            // Sorted with DetailNameComparator before the adapter is built, so the list shows in
            // that order.
            Collections.sort(filteredContracts, DetailNameComparator.INSTANCE);

            LimitedContractAdapter limitedContractAdapter = new LimitedContractAdapter(this, filteredContracts);
            contractRecyclerView.setAdapter(limitedContractAdapter);
        }

        com.github.mikephil.charting.data.CombinedData mCombinedData = new com.github.mikephil.charting.data.CombinedData();
        ArrayList<com.github.mikephil.charting.data.BarEntry> barEntries = new ArrayList<>();
        maxBarValue = 0;

        // One stacked bar per period index. Each contract whose time equals the period string
        // exactly is counted by category: the first category feeds the sale stack and the second
        // the rent stack, matching the stack labels below. For example, a period with 2 sales and
        // 1 rent gives BarEntry(i, [2, 1]), and a total of 3 raises maxBarValue if it is larger.
        for (int i = 0; i < periodList.size(); i++) {
            int saleCount = 0;
            int rentCount = 0;
            for (int j = 0; j < filteredContracts.size(); j++) {
                if (periodList.get(i).equals(filteredContracts.get(j).time) && filteredContracts.get(j).category.equals("매매")) {
                    saleCount++;
                }
                if (periodList.get(i).equals(filteredContracts.get(j).time) && filteredContracts.get(j).category.equals("전세")) {
                    rentCount++;
                }
            }
            barEntries.add(new com.github.mikephil.charting.data.BarEntry(i, new float[]{saleCount, rentCount}, periodList.get(i)));
            if (saleCount + rentCount > maxBarValue) maxBarValue = saleCount + rentCount;
        }

        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(barEntries, "");
        barDataSet.setColors(Color.parseColor("#BACFDD"), Color.parseColor("#D1DFE8"));
        barDataSet.setStackLabels(new String[]{getString(R.string.txt_graph_count_sale), getString(R.string.txt_graph_count_rent)});
        barDataSet.setValueTextSize(app.util.AreaFormatter.toPixels(this, 12.0f));

        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        com.github.mikephil.charting.data.BarData barData = new com.github.mikephil.charting.data.BarData(dataSets);
        // The axis is widened half a unit at each end so the first and last bars are not cut off.
        // With 36 periods, x runs 0..35 and the axis runs -0.5..35.5.
        xAxis.setAxisMinimum(barData.getXMin() - 0.5f);
        xAxis.setAxisMaximum(barData.getXMax() + 0.5f);
        barData.setDrawValues(false);
        app.util.StringUtils.setupXAxisLabels(barDataSet, chart.getXAxis());
        mCombinedData.setData(barData);
        mCombinedData.notifyDataChanged();

        // Both average lines use the right axis. setupChart fixes its minimum at 0 and hides it,
        // so the lines scale on their own range, separate from the bars.
        com.github.mikephil.charting.components.YAxis.AxisDependency axisDependency = com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT;

        com.github.mikephil.charting.data.LineData lineData = new com.github.mikephil.charting.data.LineData();

        // Pass k = 0 builds the sale average line and k = 1 the rent average line. A line gets a
        // point only for periods with at least one matching contract, so empty periods leave gaps
        // instead of zeros. The average uses integer division: 50000 + 52000 + 53001 over 3 gives
        // 51667.
        for (int k = 0; k < 2; k++) {
            ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();

            if (k == 0) {
                for (int i = 0; i < periodList.size(); i++) {
                    for (int j = 0; j < filteredContracts.size(); j++) {
                        if (periodList.get(i).equals(filteredContracts.get(j).time) && filteredContracts.get(j).category.equals("매매")) {
                            // The lines average calcTotalPrice(). The yearly averages further down
                            // sum the plain price field.
                            priceSum = priceSum + filteredContracts.get(j).calcTotalPrice();
                            matchCount++;
                            if (maxPrice < filteredContracts.get(j).calcTotalPrice()) maxPrice = filteredContracts.get(j).calcTotalPrice();
                            if (minPrice > filteredContracts.get(j).calcTotalPrice()) minPrice = filteredContracts.get(j).calcTotalPrice();
                        }
                    }
                    if (matchCount != 0) entries.add(new com.github.mikephil.charting.data.Entry(i, priceSum / matchCount, periodList.get(i)));
                    // The shared accumulators are reset after every period, so each point averages
                    // only its own period's contracts.
                    priceSum = 0;
                    matchCount = 0;
                }
                if (entries.size() > 0) {
                    com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(entries, getString(R.string.txt_graph_avg_sale));
                    lineDataSet.setValueTextSize(app.util.AreaFormatter.toPixels(this, 12.0f));
                    lineDataSet.setColor(Color.parseColor("#022C48"));
                    lineDataSet.setCircleColor(Color.parseColor("#022C48"));
                    lineDataSet.setValueTextColor(Color.parseColor("#022C48"));
                    lineDataSet.setAxisDependency(axisDependency);
                    lineDataSet.enableDashedLine(10.0f, 5.0f, 0.0f);
                    lineDataSet.enableDashedHighlightLine(10.0f, 5.0f, 0.0f);

                    app.util.StringUtils.addLineDataSet(lineDataSet, 1.8f, 4.0f, lineData, lineDataSet);
                }
            } else {
                for (int i = 0; i < periodList.size(); i++) {
                    for (int j = 0; j < filteredContracts.size(); j++) {
                        if (periodList.get(i).equals(filteredContracts.get(j).time) && filteredContracts.get(j).category.equals("전세")) {
                            priceSum = priceSum + filteredContracts.get(j).calcTotalPrice();
                            matchCount++;
                        }
                    }
                    if (matchCount != 0) entries.add(new com.github.mikephil.charting.data.Entry(i, priceSum / matchCount, periodList.get(i)));
                    priceSum = 0;
                    matchCount = 0;
                }
                if (entries.size() > 0) {
                    com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(entries, getString(R.string.txt_graph_avg_rent));
                    lineDataSet.setValueTextSize(app.util.AreaFormatter.toPixels(this, 12.0f));
                    lineDataSet.setColor(Color.parseColor("#034878"));
                    lineDataSet.setCircleColor(Color.parseColor("#034878"));
                    lineDataSet.setValueTextColor(Color.parseColor("#034878"));
                    lineDataSet.setAxisDependency(axisDependency);
                    lineDataSet.enableDashedLine(10.0f, 5.0f, 0.0f);
                    lineDataSet.enableDashedHighlightLine(10.0f, 5.0f, 0.0f);

                    app.util.StringUtils.addLineDataSet(lineDataSet, 1.8f, 4.0f, lineData, lineDataSet);
                }
            }

        }

        // The combined data now holds the bar data and the line data, and both are drawn together.
        mCombinedData.setData(lineData);
        mCombinedData.notifyDataChanged();

        // The marker gets the same period list and filtered contracts, so a tapped point can be
        // looked up against this chart build.
        com.github.mikephil.charting.components.MarkerView markerInfoView = new MarkerInfoView(this, R.layout.custom_marker_view, periodList, filteredContracts);
        markerInfoView.setChartView(chart);
        chart.setMarker(markerInfoView);

        // maxBarValue of 0 gives an axis maximum of 0 when the filter matched nothing. It is set
        // before setData, which scales the bars to the axis range.
        leftAxis.setAxisMaximum((float) maxBarValue * 2);
        chart.setData(mCombinedData);

        chart.invalidate();
        // The chart is redrawn and then the bars grow vertically over 1500 ms.
        chart.animateY(1500);

        String areaString = areaLabels.get(selectedChipIndex).replace("㎡", "");
        Double.parseDouble(areaString);

        // The three period captions appear only once a chip has been processed.
        periodText1.setVisibility(View.VISIBLE);
        periodText2.setVisibility(View.VISIBLE);
        periodText3.setVisibility(View.VISIBLE);

        // Yearly averages cover sale contracts only. periodMonths keeps periodList order, so index
        // 0–11 falls in the first period, 12–23 in the second and 24 onward in the third, the same
        // grouping as the caption labels. For example, a time starting "202304" becomes "2023-04",
        // and at index 13 it counts toward the second period.
        int dateIndex, period1Sum = 0, period2Sum = 0, period3Sum = 0, period1Count = 0, period2Count = 0, period3Count = 0;
        for (RentTerm certainContract : filteredContracts) {
            if (certainContract.category.equals("매매")) {
                // This maps a "yyyyMM..." contract time to its "yyyy-MM" month and finds its
                // position in periodMonths. A month not in the list (-1) is counted in no period.
                dateIndex = periodMonths.indexOf(certainContract.time.substring(0, 4) + "-" + certainContract.time.substring(4, 6));
                if (dateIndex == -1) continue;
                if (dateIndex < 12) {
                    period1Sum += certainContract.price;
                    period1Count++;
                } else if (dateIndex < 24) {
                    period2Sum += certainContract.price;
                    period2Count++;
                } else {
                    period3Sum += certainContract.price;
                    period3Count++;
                }
            }
        }

        // A period with no sales shows "-". Otherwise it shows the integer average, for example
        // 150000 / 2 = 75000, formatted by AreaFormatter.formatPrice.
        if (period1Count == 0) averageText1.setText("-"); else averageText1.setText(app.util.AreaFormatter.formatPrice(period1Sum / period1Count));
        if (period2Count == 0) averageText2.setText("-"); else averageText2.setText(app.util.AreaFormatter.formatPrice(period2Sum / period2Count));
        if (period3Count == 0) averageText3.setText("-"); else averageText3.setText(app.util.AreaFormatter.formatPrice(period3Sum / period3Count));
        // The count shown beside each average is the number of sale contracts in that period,
        // including 0.
        etcText1.setText("(" + period1Count + "건)");
        etcText2.setText("(" + period2Count + "건)");
        etcText3.setText("(" + period3Count + "건)");
    }

    /**
     * Nothing happens on suspension or failure. A later tap calls connect() again whenever
     * isConnected() reports false.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
    }

    /**
     * Returns early only when both location permissions are missing. Otherwise it asks for the
     * last known location. The success listener is tied to this activity, so Tasks removes it when
     * the activity stops, and the failure listener handles a failed lookup.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        com.google.android.gms.tasks.Task lastLocationTask = fusedLocationClient.getLastLocation();
        lastLocationTask.addOnSuccessListener(this, new DirectionsLocationListener(this));
        lastLocationTask.addOnFailureListener(new ConnectionFailureListener(this));
    }

    /**
     * Rebuilds the chips and areaLabels together, so chip id, chip index and label index stay
     * equal. The -2 layout values are WRAP_CONTENT for both dimensions.
     */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    public void bindAreaChips() {
        ChipGroup.LayoutParams chipParams = new ChipGroup.LayoutParams(-2, -2);
        areaChipGroup.removeAllViews();
        areaLabels.clear();
        for (int i = 0; i < areaList.size(); i++) {
            Chip chip = new Chip(this, null);
            chip.setCheckable(true);
            chip.setTextAppearance(this, R.style.ChipText);
            // Chip text shows the area and its pyeong figure, such as "84.97㎡ (…P)", while
            // areaLabels keeps only "84.97㎡" for parsing in onCheckedChanged.
            chip.setText(String.valueOf(areaList.get(i)) + "㎡ (" + app.util.AreaFormatter.toPyeongText(areaList.get(i).doubleValue()) + "P)");
            chip.setId(i);
            areaChipGroup.addView(chip, chipParams);
            areaLabels.add(String.valueOf(areaList.get(i)) + "㎡");
        }
        // The listener is attached before the first chip is checked, so that check triggers
        // onCheckedChanged for index 0 and draws the initial chart. An empty area list creates no
        // chips, selects nothing and leaves the chart unbuilt.
        areaChipGroup.setOnCheckedChangeListener(this);
        Chip firstChip = (Chip) areaChipGroup.getChildAt(0);
        if (firstChip != null) {
            firstChip.setChecked(true);
        }
    }

    /**
     * Shows the spinner and requests the complex info by state, city, street, name and code.
     * Whatever the outcome, the info panel is filled and fetchContracts runs once, so contracts
     * never load before this response.
     */
    public final void loadRepoInfo() {
        setLoadingVisible(true);
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_url.php/");
        requestBuilder.addBodyParameter("state", selectedInfo.state);
        requestBuilder.addBodyParameter("city", selectedInfo.city);
        requestBuilder.addBodyParameter("street", selectedInfo.street);
        requestBuilder.addBodyParameter("apt", selectedInfo.name);
        requestBuilder.addBodyParameter("code", selectedInfo.code);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest networkRequest = requestBuilder.build();
        com.androidnetworking.interfaces.JSONArrayRequestListener listener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                app.util.StringUtils.logError(error, app.util.StringUtils.newBuilder("Error: "), "Tag");
                DetailActivity activity = DetailActivity.this;
                // The panel falls back to "-" values and contracts still load, as on a parse failure
                activity.bindRepoInfo(null);
                // bindRepoInfo(null) throws on its first field read, and its catch fills every
                // field with "-".
                DetailActivity.fetchContracts(activity);
            }

            @Override
            public void onResponse(JSONArray array) {
                try {
                    // Only the first array element is used. An empty array makes get(0) throw a
                    // JSONException, which leads to the null fallback.
                    DetailActivity.this.repoJson = (JSONObject) array.get(0);
                    DetailActivity activity = DetailActivity.this;
                    activity.bindRepoInfo(activity.repoJson);
                } catch (JSONException e) {
                    DetailActivity.this.bindRepoInfo(null);
                    e.printStackTrace();
                } finally {
                    // In finally, so contracts load after both a good parse and a parse failure.
                    DetailActivity.fetchContracts(DetailActivity.this);
                }
            }
        };
        networkRequest.getAsJSONArray(listener);
    }

    /**
     * Must run before any chip is checked, because it stores the x axis and left axis that
     * onCheckedChanged writes to. Bars are drawn first so the lines stay on top. Only horizontal
     * scaling and dragging are enabled, and both y axes keep a minimum of 0 while being hidden.
     */
    public final void setupChart() {
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER});
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.getDescription().setEnabled(false);
        XAxis bottomAxis = chart.getXAxis();
        xAxis = bottomAxis;
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setTextSize(14.0f);
        com.github.mikephil.charting.components.AxisBase axisRight = chart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setAxisMinimum(0.0f);
        com.github.mikephil.charting.components.YAxis axisLeft = chart.getAxisLeft();
        leftAxis = axisLeft;
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0.0f);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        com.github.mikephil.charting.components.Legend legend = chart.getLegend();
        legend.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextSize(14.0f);
        legend.setFormSize(8.0f);
        legend.setXEntrySpace(8.0f);
    }

    /** The header photo's Glide listener; ImageLoadRunnable retries a failed load through it. */
    public abstract class DetailImageLoader implements com.bumptech.glide.request.RequestListener {
        /**
         * Lets ImageLoadRunnable reach the activity through the listener instance it receives.
         */
        public final DetailActivity detailActivity = DetailActivity.this;
    }

    /**
     * An empty imagePath hides the photo. Otherwise Glide loads a URL built from the complex code
     * plus ".jpg", so imagePath only decides whether a load is attempted. RGB_565 uses 2 bytes per
     * pixel instead of 4, and DATA caches the downloaded source bytes on disk.
     */
    public final void bindHeader() {
        if (selectedInfo.imagePath.equals("")) {
            imageView.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            app.util.StringUtils.loadImage(app.util.StringUtils.newBuilder("https://storage.googleapis.com/sample-bucket/apt/link/"), selectedInfo.code, ".jpg", requestManager)
                    .apply(com.bumptech.glide.request.RequestOptions.formatOf(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(Priority.HIGH))
                    .listener(new DetailImageLoader() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on imageView
                            // itself.
                            Drawable drawable = (Drawable) resource;
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                            // On failure a retry runnable is posted to the main handler. Returning
                            // false keeps Glide's own failure handling.
                            DetailActivity.this.handler.post(new ImageLoadRunnable(this));
                            return false;
                        }
                    }).into(imageView);
        }
        // Title and address are set on both branches, even when the photo is hidden.
        titleView.setText(selectedInfo.name);
        addressView.setText(selectedInfo.address);
    }

    /**
     * A period string such as "202304" becomes the label "23-04", and "2023-04" is added to
     * periodYears and periodMonths unless already present. Each caption reads index 0 of its label
     * list, so periodList needs at least 25 entries for all three lists to be non-empty.
     */
    @SuppressLint("SetTextI18n")
    public final void buildPeriodLabels() {
        for (int i = 0; i < periodList.size(); i++) {
            // Short "yy-MM" labels, grouped into three 12-month periods
            if (i < 12) {
                firstPeriodLabels.add(periodList.get(i).substring(2, 4) + "-" + periodList.get(i).substring(4, 6));
            } else if (i < 24) {
                secondPeriodLabels.add(periodList.get(i).substring(2, 4) + "-" + periodList.get(i).substring(4, 6));
            } else {
                thirdPeriodLabels.add(periodList.get(i).substring(2, 4) + "-" + periodList.get(i).substring(4, 6));
            }
            if (!periodYears.contains(periodList.get(i).substring(0, 4) + "-" + periodList.get(i).substring(4, 6))) {
                periodYears.add(periodList.get(i).substring(0, 4) + "-" + periodList.get(i).substring(4, 6));
            }
            if (!periodMonths.contains(periodList.get(i).substring(0, 4) + "-" + periodList.get(i).substring(4, 6))) {
                periodMonths.add(periodList.get(i).substring(0, 4) + "-" + periodList.get(i).substring(4, 6));
            }
        }
        // Each caption spans its period's first and last labels, for example "23-01~23-12".
        periodText1.setText(firstPeriodLabels.get(0) + "~" + firstPeriodLabels.get(firstPeriodLabels.size() - 1));
        periodText2.setText(secondPeriodLabels.get(0) + "~" + secondPeriodLabels.get(secondPeriodLabels.size() - 1));
        periodText3.setText(thirdPeriodLabels.get(0) + "~" + thirdPeriodLabels.get(thirdPeriodLabels.size() - 1));
    }

    /**
     * Fills the complex info panel from the JSON object. Any exception, including the one from a
     * null object or a missing key, sends control to the catch. The catch overwrites every field
     * with "-" except the year, which always comes from the intent listing, so a panel that failed
     * halfway never mixes real and fallback values.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bindRepoInfo(JSONObject object) {
        try {
            if (object.getString("company").equals("")) {
                companyText.setText("-");
            } else {
                companyText.setText(object.getString("company"));
            }
            yearText.setText(selectedInfo.year);
            // "%,d" groups digits in the default locale, so 1234 shows as "1,234".
            countText.setText(String.format("%,d", object.getInt("count")));
            if (object.getInt("parking_lot") == 0) {
                parkingLotText.setText("-");
                parkingRatioText.setText("-");
            } else {
                parkingLotText.setText(String.format("%,d", object.getInt("parking_lot")));
                // Parking spaces per household to two decimals: 1200 spaces and 1000 households
                // give "1.20".
                parkingRatioText.setText(String.format("%.2f", (double) object.getInt("parking_lot") / object.getInt("count")));
            }
            complexText.setText("" + object.getInt("complex"));
            if (object.getInt("top_part") == 0) {
                topPartText.setText("-");
            } else {
                topPartText.setText("" + object.getInt("top_part"));
            }
            if (object.getInt("bottom_part") == 0) {
                bottomPartText.setText("-");
            } else {
                bottomPartText.setText("" + object.getInt("bottom_part"));
            }
            if (object.getDouble("fa_ratio") == 0.0) {
                faRatioText.setText("-");
            } else {
                // The ratio is scaled to a percentage and truncated, so 2.495 shows as "249%".
                faRatioText.setText((int) (object.getDouble("fa_ratio") * 100.0) + "%");
            }
            if (object.getDouble("bl_ratio") == 0.0) {
                blRatioText.setText("-");
            } else {
                blRatioText.setText((int) (object.getDouble("bl_ratio") * 100.0) + "%");
            }
            // Three known heating methods map to localized strings. Any other value is shown as
            // received.
            if (object.getString("heating_method").equals("개별난방")) {
                heatingMethodText.setText(getString(R.string.txt_repo_heating_method_1));
            } else if (object.getString("heating_method").equals("지역난방")) {
                heatingMethodText.setText(getString(R.string.txt_repo_heating_method_2));
            } else if (object.getString("heating_method").equals("중앙난방")) {
                heatingMethodText.setText(getString(R.string.txt_repo_heating_method_3));
            } else {
                heatingMethodText.setText(object.getString("heating_method"));
            }
            // Six known fuels map to localized strings. Any other value shows "-".
            if (object.getString("heating_fuel").equals("도시가스")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_1));
            } else if (object.getString("heating_fuel").equals("열병합")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_2));
            } else if (object.getString("heating_fuel").equals("전기")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_3));
            } else if (object.getString("heating_fuel").equals("LPG")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_4));
            } else if (object.getString("heating_fuel").equals("태양열")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_5));
            } else if (object.getString("heating_fuel").equals("기타")) {
                heatingFuelText.setText(getString(R.string.txt_repo_heating_fuel_6));
            } else {
                heatingFuelText.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
            companyText.setText("-");
            yearText.setText(selectedInfo.year);
            countText.setText("-");
            parkingLotText.setText("-");
            parkingRatioText.setText("-");
            complexText.setText("-");
            topPartText.setText("-");
            bottomPartText.setText("-");
            faRatioText.setText("-");
            blRatioText.setText("-");
            heatingMethodText.setText("-");
            heatingFuelText.setText("-");
        }
    }

    /**
     * All three lists are marked fixed-size and non-focusable. The auction list scrolls
     * horizontally, and PagerSnapHelper makes it settle on one item after each fling, like a
     * pager. bindAuctionList attaches the page indicator later.
     */
    public final void setupRecyclerViews() {
        contractRecyclerView.setHasFixedSize(true);
        contractRecyclerView.setFocusable(false);
        LinearLayoutManager contractManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        contractRecyclerView.setLayoutManager(contractManager);
        nearRecyclerView.setHasFixedSize(true);
        nearRecyclerView.setFocusable(false);
        LinearLayoutManager nearManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        nearRecyclerView.setLayoutManager(nearManager);
        auctionRecyclerView.setHasFixedSize(true);
        auctionRecyclerView.setFocusable(false);
        LinearLayoutManager auctionManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        auctionManager.setOrientation(RecyclerView.HORIZONTAL);
        auctionRecyclerView.setLayoutManager(auctionManager);
        new PagerSnapHelper().attachToRecyclerView(auctionRecyclerView);
    }

    /**
     * A new adapter is built on every call. The empty-state card is hidden and the list and
     * indicator are shown only when auctionList holds at least one item.
     */
    @SuppressLint("SetTextI18n")
    public void bindAuctionList() {
        AuctionListAdapter auctionAdapter = new AuctionListAdapter(this, auctionList);
        auctionRecyclerView.setAdapter(auctionAdapter);
        pagerIndicator.attachToRecyclerView(auctionRecyclerView);
        ArrayList<Listing> list = auctionList;
        if (list != null && list.size() > 0) {
            noneCard2.setVisibility(View.GONE);
            auctionRecyclerView.setVisibility(View.VISIBLE);
            pagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the device settings against the stored high-priority request. The failure listener
     * runs on the main thread, and the success listener is scoped to this activity.
     */
    public final void checkLocationSettings() {
        com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> locationApi = com.google.android.gms.location.LocationServices.API;
        com.google.android.gms.location.SettingsClient settingsClient = new com.google.android.gms.location.SettingsClient(this);
        com.google.android.gms.location.LocationSettingsRequest.Builder settingsBuilder = locationSettingsBuilder;
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> settingsTask = settingsClient.checkLocationSettings(settingsBuilder.build());
        DetailResolutionListener failureListener = new DetailResolutionListener(this);
        settingsTask.addOnFailureListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, failureListener);
        settingsTask.addOnSuccessListener(this, new DetailLoadedListener(this));
    }

    /**
     * Opens another detail screen for a different complex and passes the current period list, so
     * the new screen takes the immediate-setup branch in onCreate without requesting periods.
     */
    public void openDetail(Listing2 listInfo) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("extra_list_info", listInfo);
        intent.putExtra("extra_period_info", periodList);
        startActivity(intent);
    }

    /**
     * Opens the same contract filter sheet as the bar_list menu item, with the same lists and tag.
     */
    public void openContractSheet() {
        Bundle extras = new Bundle();
        extras.putSerializable("extra_contract_list", contractList);
        extras.putSerializable("extra_area_list", areaList);
        bottomSheet1 = new ContractFilterSheet();
        bottomSheet1.setArguments(extras);
        bottomSheet1.show(getSupportFragmentManager(), "bottom_sheet_1");
    }

    /**
     * Builds one tour from the five anchor views, skipping any that are null, and starts it. The
     * id given to the sequence lets the showcase library record that it has been shown.
     */
    public void showShowcase() {
        uk.co.deanwild.materialshowcaseview.ShowcaseConfig config = new uk.co.deanwild.materialshowcaseview.ShowcaseConfig();
        config.setRenderOverNavigationBar(true);
        config.setDelay(0L);
        uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence sequence = new uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence(this, "sequence2");
        sequence.setConfig(config);
        if (showcaseView1 != null) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(this);
            showcase.setTarget(new uk.co.deanwild.materialshowcaseview.target.ViewTarget(showcaseView1));
            showcase.setContentText(getString(R.string.tv_showcase_5));
            showcase.setDismissText(getString(R.string.btn_showcase));
            showcase.setMaskColour(getResources().getColor(R.color.blackDark));
            showcase.setDismissTextColor(getResources().getColor(R.color.colorSky));
            showcase.setDismissOnTouch(true);
            // The sequence gives each item its config as it is added.
            sequence.addSequenceItem(showcase);
        }
        if (showcaseView2 != null) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(this);
            showcase.setTarget(new uk.co.deanwild.materialshowcaseview.target.ViewTarget(showcaseView2));
            showcase.setContentText(getString(R.string.tv_showcase_6));
            showcase.setDismissText(getString(R.string.btn_showcase));
            showcase.setMaskColour(getResources().getColor(R.color.blackDark));
            showcase.setDismissTextColor(getResources().getColor(R.color.colorSky));
            showcase.setDismissOnTouch(true);
            sequence.addSequenceItem(showcase);
        }
        if (showcaseView3 != null) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(this);
            showcase.setTarget(new uk.co.deanwild.materialshowcaseview.target.ViewTarget(showcaseView3));
            showcase.setContentText(getString(R.string.tv_showcase_7));
            showcase.setDismissText(getString(R.string.btn_showcase));
            showcase.setMaskColour(getResources().getColor(R.color.blackDark));
            showcase.setDismissTextColor(getResources().getColor(R.color.colorSky));
            showcase.setDismissOnTouch(true);
            sequence.addSequenceItem(showcase);
        }
        if (showcaseView4 != null) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(this);
            showcase.setTarget(new uk.co.deanwild.materialshowcaseview.target.ViewTarget(showcaseView4));
            showcase.setContentText(getString(R.string.tv_showcase_8));
            showcase.setDismissText(getString(R.string.btn_showcase));
            showcase.setMaskColour(getResources().getColor(R.color.blackDark));
            showcase.setDismissTextColor(getResources().getColor(R.color.colorSky));
            showcase.setDismissOnTouch(true);
            sequence.addSequenceItem(showcase);
        }
        if (showcaseView5 != null) {
            MaterialShowcaseView showcase = new MaterialShowcaseView(this);
            showcase.setTarget(new uk.co.deanwild.materialshowcaseview.target.ViewTarget(showcaseView5));
            showcase.setContentText(getString(R.string.tv_showcase_9));
            showcase.setDismissText(getString(R.string.btn_showcase));
            showcase.setMaskColour(getResources().getColor(R.color.blackDark));
            showcase.setDismissTextColor(getResources().getColor(R.color.colorSky));
            showcase.setDismissOnTouch(true);
            sequence.addSequenceItem(showcase);
        }
        // Starting with no items added shows nothing.
        sequence.start();
    }
}

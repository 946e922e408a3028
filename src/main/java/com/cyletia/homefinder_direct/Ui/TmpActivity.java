/*
 * Runs the home screen. Region spinners pick a state and a city, and a shared Google map waits for
 * its ready callback. reloadCurrentTab loads the visible tab only when three things hold: the map
 * exists, the tab's fragment has registered itself in a field here, and the region differs from
 * loadedRegion. Page switches go through TmpPageChangeListener, which reloadCurrentTab also calls
 * directly. Rows and auctions surface as snackbars or a dialog whose actions open detail screens
 * carrying periodInfo, and an interstitial ad shows before each detail screen when one has loaded.
 */
package com.cyletia.homefinder_direct.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyletia.homefinder_direct.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ApartListFragment;
import app.listeners.ApartmentListFragment;
import app.listeners.AuctionListFragment;
import app.listeners.BaseProgressActivity;
import app.listeners.DismissAndFinishListener;
import app.listeners.FetchListClickListener2;
import app.listeners.FindViewsRunnable;
import app.listeners.MarketLinkClickListener;
import app.listeners.TmpAdListener;
import app.listeners.TmpListingClickListener;
import app.listeners.TmpLoadCallback;
import app.listeners.TmpPageChangeListener;
import app.listeners.TmpUrlClickListener;
import app.listeners.ItemActionClickListener;
import app.location.LocationRepository;
import app.model.Listing;
import app.model.Listing2;

/**
 * The home screen that SplashActivity opens: region spinners and a map over three tabs (sale
 * complexes, auctions, saved houses). The tabs register themselves here and draw on the shared
 * map; a selected row shows a snackbar whose action opens the complex's details.
 */
public class TmpActivity extends BaseProgressActivity implements OnMapReadyCallback {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AppBarLayout auctionTabController;
    public Spinner spinnerState, spinnerCity, spinnerPeriod;
    public int savedSpinner1Pos, savedSpinner2Pos, savedSpinner1PosTab2, savedSpinner2PosTab2;
    // The region ("state/city") that the tabs were last loaded for.
    public String loadedRegion;
    // The saved-houses tab: 0 favourites, 1 recently viewed.
    public int tabOneSpinnerPos;
    public ApartmentListFragment listFragment;
    public AuctionListFragment chartFragment;
    public ApartListFragment detailFragment;
    public MapView mapView;
    public GoogleMap googleMap;
    public ArrayList<Marker> markerList = new ArrayList<>();
    public BitmapDescriptor markerIcon;
    public Snackbar snackbar;
    public View searchView, searchButtonView;
    public LocationRepository locationRepository;
    // The months of the contract statistics ("yyyyMM"), passed on to DetailActivity.
    public ArrayList<String> periodInfo = new ArrayList<>();
    public int itemCount;
    public JSONObject contractJson;
    public InterstitialAd interstitialAd;
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tmp);
        toolbar = findViewById(R.id.toolbar);
        auctionTabController = findViewById(R.id.appBarLayout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        spinnerState = findViewById(R.id.spinner1);
        spinnerCity = findViewById(R.id.spinner2);
        spinnerPeriod = findViewById(R.id.spinner3);
        mapView = findViewById(R.id.mapView);
        setSupportActionBar(toolbar);

        locationRepository = new LocationRepository(this);
        // config_value_state must not be empty, because the first state's cities fill the city
        // spinner before any selection.
        List<String> states = Arrays.asList(getResources().getStringArray(R.array.config_value_state));
        spinnerState.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_2, states));
        spinnerCity.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_2, new ArrayList<>(locationRepository.loadNames(states.get(0)))));
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same states list the adapter was built from, so the two
                // stay aligned.
                ArrayList<String> cities = new ArrayList<>(locationRepository.loadNames(states.get(position)));
                // Each state choice replaces the city adapter with a fresh list from
                // locationRepository.
                spinnerCity.setAdapter(new ArrayAdapter<>(TmpActivity.this, R.layout.spinner_item_2, cities));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // reloadCurrentTab ignores the call until the map and tab are ready, and also when
                // the region is unchanged.
                reloadCurrentTab();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Street changes filter the list tab only once its fragment and recycler view
                // exist; earlier selections are dropped.
                if (listFragment != null && listFragment.recyclerView != null) {
                    listFragment.applyFilters();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager holds no fragment for that position. The fragments
                // register themselves in listFragment, chartFragment and detailFragment.
                return position == 0 ? new ApartmentListFragment() : position == 1 ? new AuctionListFragment() : new ApartListFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // tmp_tabs needs one title for each of the three positions.
                return getResources().getStringArray(R.array.tmp_tabs)[position];
            }
        });
        // With three pages and a limit of 2, all tabs stay created, so their registered fields
        // stay valid while another tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TmpPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);

        // MapView needs its lifecycle calls forwarded, and onCreate must come before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // The months of the statistics, for the detail screens this one opens.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder =
                new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_period_1.php/");
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        builder.build().getAsJSONArray(new TmpLoadCallback(this));

        loadInterstitialAd();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored before the post, so the guard in reloadCurrentTab passes when the
        // posted call runs.
        googleMap = map;
        // A marker bitmap can only be made once the maps SDK is initialized, so it waits for this
        // callback.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        // After the pager's first layout, when its tabs have registered themselves.
        viewPager.post(this::reloadCurrentTab);
    }

    /** The tab on show loads the chosen region once the map and the tab are there, and once only. */
    public void reloadCurrentTab() {
        int tab = viewPager.getCurrentItem();
        // Joined as "state/city", e.g. "A/B", the same form that is stored in loadedRegion.
        String region = spinnerState.getSelectedItem() + "/" + spinnerCity.getSelectedItem();
        // A skipped call leaves loadedRegion unchanged, so the region still loads on the next call
        // that passes, such as the one posted from onMapReady.
        if (googleMap == null || (tab == 0 ? listFragment : tab == 1 ? chartFragment : detailFragment) == null
                || region.equals(loadedRegion)) {
            return;
        }
        // Recorded before the load starts, so same-region selections that arrive while it runs do
        // nothing.
        loadedRegion = region;
        // A new region empties the street spinner (the list refills it).
        spinnerPeriod.setAdapter(null);
        // No tab's cached list matches the new region.
        savedSpinner1Pos = savedSpinner1PosTab2 = -1;
        // No page change has happened, so the listener's onPageSelected is called directly to load
        // the current tab.
        new TmpPageChangeListener(this).onPageSelected(tab);
    }

    /** The street spinner: "all" first, then the streets of the loaded region. */
    public void setSpinnerPeriodItems(ArrayList<String> streets) {
        // Works on a copy, so the caller's list is not changed.
        ArrayList<String> items = new ArrayList<>(streets);
        items.remove(getString(R.string.tab_sort1));
        // Removing before adding keeps "all" once and first: ["X", all, "Y"] becomes [all, "X",
        // "Y"]. remove drops only the first match.
        items.add(0, getString(R.string.tab_sort1));
        spinnerPeriod.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item_2, items));
    }

    public void showListSnackbar(Listing2 listing) {
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or replaced. The field holds
        // the latest snackbar shown from here.
        snackbar = Snackbar.make(viewPager, listing.name + " (" + listing.year + ")", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.btn_detail, new TmpListingClickListener(this, listing));
        snackbar.show();
    }

    public void showAuctionSnackbar(Listing auction) {
        snackbar = Snackbar.make(viewPager, auction.street + " (" + auction.address + ")", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.btn_detail, new ItemActionClickListener(this, auction));
        snackbar.show();
    }

    public void showMessageSnackbar(String message) {
        snackbar = Snackbar.make(viewPager, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    /** The auction dialog: its complex's details (fetch_li) or the auction's page. */
    public void onAuctionClick(Listing auction) {
        // Kept in dialog, the same field the back dialog uses, so only the last dialog shown is
        // referenced.
        dialog = new AlertDialog.Builder(this)
                .setTitle(auction.street)
                .setMessage(auction.district)
                .setPositiveButton(getString(R.string.btn_detail), new FetchListClickListener2(this, auction))
                .setNeutralButton(getString(R.string.btn_naver), new TmpUrlClickListener(this, auction))
                .create();
        dialog.show();
    }

    public void openDetail(Listing2 listing) {
        // The ad shows if one has loaded, but the detail screen starts in the same call either
        // way. interstitialAd is not cleared here.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("extra_list_info", listing);
        // periodInfo is passed as it is now. If the statistics request has not answered yet, the
        // list is empty.
        intent.putExtra("extra_period_info", periodInfo);
        startActivity(intent);
    }

    /** The first-run guide over the toolbar's search and map actions. */
    public void showTutorial() {
        // Posted so the guide runs after the toolbar has laid out its action views.
        toolbar.post(new FindViewsRunnable(this));
    }

    public void loadInterstitialAd() {
        // Loading is asynchronous: interstitialAd keeps its old value until onAdLoaded runs. No
        // failure override exists, so a failed load leaves it unchanged.
        InterstitialAd.load(this, getString(R.string.interstitial_id), new AdRequest.Builder().build(), new AdLoadCallback());
    }

    /** Keeps a loaded interstitial; its callbacks load the next one. */
    public class AdLoadCallback extends InterstitialAdLoadCallback {
        /**
         * Gives TmpAdListener, which receives this callback object, a reference to the outer
         * activity.
         */
        public final TmpActivity activity = TmpActivity.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // The full-screen callback is set on each new ad, so every ad that is shown reports
            // back through TmpAdListener.
            ad.setFullScreenContentCallback(new TmpAdListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Both toolbar actions pass the same periodInfo list on to the screen they open.
            startActivity(new Intent(this, SearchActivity.class).putExtra("extra_period_info", periodInfo));
        } else if (item.getItemId() == R.id.action_map) {
            startActivity(new Intent(this, MapActivity.class).putExtra("extra_period_info", periodInfo));
        }
        // The superclass result is returned even after an action has been handled.
        return super.onOptionsItemSelected(item);
    }

    /** Back asks first: leave, or rate the app in the store. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not close the screen; only the
        // dialog's end button does, through DismissAndFinishListener.
        dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.txt_dialog_end)
                .setPositiveButton(R.string.btn_end, new DismissAndFinishListener(this))
                .setNegativeButton(R.string.tv_cancel, null)
                .setNeutralButton(R.string.btn_review, new MarketLinkClickListener(this))
                .create();
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map follows the activity: it resumes after it, pauses before it and is destroyed
        // before it.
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
}

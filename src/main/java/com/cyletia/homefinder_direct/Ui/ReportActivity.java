/*
 * Shows one complex's report across three pager pages and acts as the shared store that their
 * fragments and the network callbacks fill and read. Loading is a chain: onCreate requests the
 * summary, and each static step, onReportLoaded and then handleEmptyResult, sends the next request
 * with this activity passed to its listener. loadThirdPage fetches tour spots separately for the
 * map page. refreshView runs once the contracts and exclusive areas are in: it fills the education
 * page's area spinner, then asks for subway lines. showError hides progress and shows a connection
 * toast.
 */
package com.cyletia.homefinder_direct.Ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyletia.homefinder_direct.R;
import com.google.android.material.tabs.TabLayout;
import com.iammert.library.readablebottombar.ReadableBottomBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.database.FavoriteCodeDatabase;
import app.listeners.BaseProgressActivity;
import app.listeners.EducationReportFragment;
import app.listeners.ReportFinishRunnable;
import app.listeners.ReportFragment;
import app.listeners.ReportListCallback;
import app.listeners.ReportLoadCallback2;
import app.listeners.ReportMapFragment;
import app.listeners.ReportPageChangeListener;
import app.listeners.ReportResponseListener2;
import app.listeners.ReportResponseListener3;
import app.listeners.ReportTabListener;
import app.listeners.ReportTabSelectionListener;
import app.model.ComplexInfo;
import app.model.Listing;
import app.model.Listing2;
import app.model.RentTerm;
import app.model.SchoolInfo;
import app.model.SubwayStation;

/**
 * The report of one complex, opened with the complex ("extra_list_info") and the months of the
 * contract data ("extra_period_info"). Three pages: the report (summary, contracts, nearby and
 * similar complexes, auctions), education (schools and subway lines) and the map of nearby tour
 * spots. The activity holds the data its callbacks load and its pages read.
 */
public class ReportActivity extends BaseProgressActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View thirdPageView;
    public ReportFragment reportFragment;
    public EducationReportFragment educationFragment;
    public ReportMapFragment mapFragment;
    public AlertDialog infoDialog;
    public FavoriteCodeDatabase favoriteDb;

    /**
     * Both hold Listing2 values; only apartment is set here, from the intent.
     */
    public Listing2 apartment, listInfo;
    public ArrayList<String> periods;
    /**
     * Lists with an initializer are only appended to. The rest stay null until a callback assigns
     * them, so readers must check for null first.
     */
    public ArrayList<RentTerm> contracts = new ArrayList<>();
    public ArrayList<Double> exclusiveAreas = new ArrayList<>();
    public ArrayList<Listing2> surroundingApartments, similarApartments;
    public ArrayList<Listing> auctions;
    public ArrayList<SchoolInfo> elementarySchools, middleSchools, highSchools;
    public ArrayList<SubwayStation> subwayStations = new ArrayList<>();
    // Tour spots by content type (R.array.array_typeid); null until the map page first loads them.
    public ArrayList<ComplexInfo> tourGroup1, tourGroup2, tourGroup3, tourGroup4, tourGroup5, tourGroup6, tourGroup7, selectedTours;
    /**
     * The seven integer codes, parsed in resource order; code1 is the first entry.
     */
    public int code1, code2, code3, code4, code5, code6, code7;

    // Parsing state of the callbacks.
    public int itemCount;
    public JSONObject itemJson, response, body, items;
    public JSONArray itemList;
    public double exclusiveArea;
    public RentTerm rentTerm;
    public Listing currentListing;
    public SchoolInfo report;
    public ComplexInfo currentItem;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // The intent must carry a Listing2 under "extra_list_info". Without it, the setTitle line
        // throws NullPointerException.
        apartment = (Listing2) getIntent().getSerializableExtra("extra_list_info");
        // The cast is unchecked: whatever list the sender put is taken as holding Strings.
        periods = (ArrayList<String>) getIntent().getSerializableExtra("extra_period_info");
        setTitle(apartment.name);
        favoriteDb = new FavoriteCodeDatabase(this);
        // The array needs at least seven integer entries. Fewer throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        String[] codes = getResources().getStringArray(R.array.array_typeid);
        code1 = Integer.parseInt(codes[0]);
        code2 = Integer.parseInt(codes[1]);
        code3 = Integer.parseInt(codes[2]);
        code4 = Integer.parseInt(codes[3]);
        code5 = Integer.parseInt(codes[4]);
        code6 = Integer.parseInt(codes[5]);
        code7 = Integer.parseInt(codes[6]);

        tabLayout = findViewById(R.id.tabLayout);
        thirdPageView = tabLayout;
        tabLayout.addOnTabSelectedListener(new ReportTabSelectionListener(this));
        viewPager = findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page's fragment alive once created, so
        // refreshView can reach educationFragment while another page is showing.
        viewPager.setOffscreenPageLimit(2);
        // With this behaviour only the visible page reaches onResume; the others stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for that position yet. The adapter
                // does not set the activity's fragment fields.
                return position == 0 ? new ReportFragment() : position == 1 ? new EducationReportFragment() : new ReportMapFragment();
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(new ReportPageChangeListener(this));
        ((ReadableBottomBar) findViewById(R.id.bottomBar)).setOnItemSelectListener(new ReportTabListener(this));

        // The summary first; the contracts, nearby complexes and auctions follow in turn.
        setLoadingVisible(true);
        // The body parameters go as form fields, and together (state, city, street, apt, code)
        // they identify the complex.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_url.php/");
        builder.addBodyParameter("state", apartment.state);
        builder.addBodyParameter("city", apartment.city);
        builder.addBodyParameter("street", apartment.street);
        builder.addBodyParameter("apt", apartment.name);
        builder.addBodyParameter("code", apartment.code);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        builder.build().getAsJSONArray(new ReportResponseListener3(this));
    }

    /** After the summary: the contracts of the complex. */
    public static void onReportLoaded(ReportActivity activity) {
        // The contract endpoint names the complex by "name" and "address" instead of the street
        // and code used for the summary.
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_contract.php/");
        builder.addBodyParameter("state", activity.apartment.state);
        builder.addBodyParameter("city", activity.apartment.city);
        builder.addBodyParameter("name", activity.apartment.name);
        builder.addBodyParameter("address", activity.apartment.address);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        builder.build().getAsJSONArray(new ReportLoadCallback2(activity));
    }

    /** After the contracts, while the surrounding complexes are not loaded: load them. */
    public static void handleEmptyResult(ReportActivity activity) {
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_near.php/");
        // Concatenating with "" turns each coordinate into Double.toString text, e.g. 37.5 gives
        // "37.5".
        builder.addBodyParameter("lat", activity.apartment.getLatLng().latitude + "");
        builder.addBodyParameter("lng", activity.apartment.getLatLng().longitude + "");
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        // The response is parsed straight into Listing2 objects and handed to ReportListCallback
        // as a list.
        builder.build().getAsObjectList(Listing2.class, new ReportListCallback(activity));
    }

    /** The tour spots within 3 km for the map page, grouped by content type. */
    public static void loadThirdPage(ReportActivity activity) {
        // Progress shows first. The groups are replaced with new empty lists before the request
        // returns, so a reload drops spots from any earlier load.
        activity.handleProgressCommand("show");
        activity.tourGroup1 = new ArrayList<>();
        activity.tourGroup2 = new ArrayList<>();
        activity.tourGroup3 = new ArrayList<>();
        activity.tourGroup4 = new ArrayList<>();
        activity.tourGroup5 = new ArrayList<>();
        activity.tourGroup6 = new ArrayList<>();
        activity.tourGroup7 = new ArrayList<>();
        // mapX takes the longitude and mapY the latitude. The radius is in metres, and numOfRows
        // 10000 asks for every spot in one page.
        String url = "http://api.visitkorea.or.kr/openapi/service/rest/KorService/locationBasedList?ServiceKey=" + activity.getString(R.string.service_key)
                + "&mapX=" + activity.apartment.getLatLng().longitude + "&mapY=" + activity.apartment.getLatLng().latitude
                + "&radius=3000&numOfRows=10000&arrange=E&MobileOS=AND&MobileApp=" + activity.getString(R.string.app_name) + "&_type=json";
        com.androidnetworking.common.ANRequest.GetRequestBuilder builder = new com.androidnetworking.common.ANRequest.GetRequestBuilder<>(url);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        builder.build().getAsJSONObject(new ReportResponseListener2(activity));
    }

    /** Once the contracts are in: the cost calculator's areas, then the subway lines. */
    public void refreshView() {
        // The loading view shown in onCreate goes away here, once the contracts are in.
        setLoadingVisible(false);
        ArrayList<String> labels = new ArrayList<>();
        for (Double area : exclusiveAreas) {
            // Double.toString gives the label text: 84.97 gives "84.97㎡" and 59.0 gives "59.0㎡".
            labels.add(area + "㎡");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_2, labels);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // educationFragment must already be set, or this line throws NullPointerException.
        educationFragment.areaSpinner.setAdapter(adapter);
        // With no areas the adapter is empty and no figures are computed.
        if (labels.size() > 0) {
            // The spinners swallow their first event, so the first area's figures are computed here.
            educationFragment.updatePriceRange();
            educationFragment.updateExpenseChart();
        }

        // The subway lines near the complex, for the education page's map.
        com.androidnetworking.common.ANRequest.PostRequestBuilder stations = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_future.php/");
        stations.setPriority(com.androidnetworking.common.Priority.HIGH);
        // Stations are appended to subwayStations without clearing it first.
        stations.build().getAsJSONArray(new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray array) {
                try {
                    // A malformed entry stops the loop there, and stations parsed before it stay
                    // in the list.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        subwayStations.add(new SubwayStation(o.getInt("id"), o.getString("line"), o.getString("category"), o.getString("start"),
                                o.getString("end"), o.getString("open"), o.getString("station"), o.getString("state"), o.getString("city"),
                                o.getString("address"), o.getDouble("lat"), o.getDouble("lng")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The chips are filled after a success, a parse failure or a network error, so the
                // education page is populated whatever the outcome.
                educationFragment.populateRegionChips();
            }

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                educationFragment.populateRegionChips();
            }
        });
    }

    /** Where the school data comes from, shown with the first schools. */
    public void showInfo() {
        // A null listener on OK means the button only dismisses the dialog. The reference is kept
        // in infoDialog.
        infoDialog = new AlertDialog.Builder(this).setMessage(R.string.dialog_report_education).setPositiveButton(android.R.string.ok, null).show();
    }

    public void showError() {
        // Dismisses progress, then shows a short connection-failure toast.
        handleProgressCommand("dismiss");
        showShortToast(getString(R.string.toast_connection_failed));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to
        // ReportFinishRunnable, which runs at once on this thread.
        new ReportFinishRunnable(this).run();
    }
}

/*
 * Runs a region-driven housing browser in which cascading state, city and street spinners pick a
 * region, POST requests load listings, auctions, schools, graph rows and future stations for it,
 * and a map above a paged, tabbed area shows the results. Picking a state fills the city spinner
 * from a bundled region JSON. Picking a city fetches periods once and otherwise goes straight to
 * loadList, which rebuilds the street spinner and then chains into loadAuction. The apartment,
 * auction and favorite tabs share one marker list kept parallel to the list on screen, so a
 * marker's index is its row, and a single infoDrawable feeds every info window. showLoading hides
 * the pager behind a looping animation and locks the spinners; finishLoading reverses that,
 * unlocking only the spinners the current page and tab use.
 */
package com.cyletia.homefinder_direct.Ui;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.View.NonSwipeableViewPager;
import com.cyletia.homefinder_direct.View.TypeWriter;
import com.iammert.library.readablebottombar.ReadableBottomBar;
import com.mikhaellopez.circularimageview.CircularImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.google.android.gms.maps.OnMapReadyCallback;
import app.database.FavoriteCodeDatabase;
import app.model.CitySchoolRecord;
import app.model.Listing;
import app.model.Listing2;
import app.model.SchoolInfo;
import app.model.SubwayStation;
import app.listeners.TempBottomBarListener;
import app.listeners.MarkerImageTarget;
import app.listeners.TimeResponseHandler;
import app.listeners.TempDataCallback;
import app.listeners.TempListCallback;
import app.listeners.SchoolListCallback;
import app.listeners.TempListResponseListener;
import app.listeners.ReportResponseListener;
import app.listeners.NoDragCallback;
import app.listeners.TempTabListener;
import app.listeners.BaseProgressActivity;
import app.listeners.TempDialogCloseListener;
import app.listeners.MarketRedirectClickListener;
import app.listeners.ClearCacheClickListener;
import app.listeners.YouTubeClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own map-ready, marker-click, info-window-click and tab listener, so map and
 * tab events all land in methods below and act on the shared fields that follow.
 */
public class TempActivity extends BaseProgressActivity implements OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener, TabLayout.OnTabSelectedListener {

    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.appBarLayout) public AppBarLayout mAppBarLayout;
    @BindView(R.id.spinnerLayout) public ConstraintLayout mSpinnerLayout;
    @BindView(R.id.spinner1) public Spinner mSpinner1;
    @BindView(R.id.spinner2) public Spinner mSpinner2;
    @BindView(R.id.spinner3) public Spinner mSpinner3;
    @BindView(R.id.spinner4) public Spinner mSpinner4;
    @BindView(R.id.spinner5) public Spinner mSpinner5;
    @BindView(R.id.map) public MapView mMapView;
    @BindView(R.id.tabLayout) public TabLayout mTabLayout;
    @BindView(R.id.viewPager) public NonSwipeableViewPager mViewPager;
    @BindView(R.id.typewriter) public TypeWriter mTypeWriter;
    @BindView(R.id.bottomBar) public ReadableBottomBar mBottomBar;
    @BindView(R.id.tv_action1) public TextView mAction1TV;
    @BindView(R.id.tv_action2) public TextView mAction2TV;
    @BindView(R.id.hsv_channel) public HorizontalScrollView mChannelHSV;
    @BindView(R.id.civ_channel1) public CircularImageView mChannel1CIV;
    @BindView(R.id.civ_channel2) public CircularImageView mChannel2CIV;
    @BindView(R.id.civ_channel3) public CircularImageView mChannel3CIV;
    @BindView(R.id.civ_channel4) public CircularImageView mChannel4CIV;
    @BindView(R.id.civ_channel5) public CircularImageView mChannel5CIV;
    @BindView(R.id.av_lottie) public LottieAnimationView mLottieAV;
    /**
     * Holds every listing of the chosen city as parsed by loadList; after the first load it is
     * cleared in place rather than replaced.
     */
    public ArrayList<Listing2> listItems;
    public ArrayList<Listing> auctionList;
    public ArrayList<SchoolInfo> middleSchools;
    public ArrayList<SchoolInfo> highSchools;
    public ArrayList<CitySchoolRecord> graphItems;
    public ArrayList<CitySchoolRecord> graphAltItems;
    public ArrayList<SchoolInfo> elementarySchools;
    public ArrayList<SubwayStation> futureList;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Row count of the last listing response, set before the parse loop.
     */
    public int listCount;
    public ArrayList<String> periodList;
    public com.google.android.gms.maps.GoogleMap googleMap;
    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;
    /**
     * Rebuilt in list order by showApartMarkers and showAuctionMarkers, so markers.indexOf(marker)
     * equals the row of that marker in the list the selected tab shows; onMarkerClick and
     * onInfoWindowClick rely on this.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    /**
     * The one image every info window draws; it must be assigned before showInfoWindow is called,
     * and null makes the adapter hide the image view.
     */
    public Drawable infoDrawable;
    public Temp1Fragment temp1Fragment;
    public Temp2Fragment temp2Fragment;
    public Temp3Fragment temp3Fragment;
    public Temp4Fragment temp4Fragment;
    public Temp5Fragment temp5Fragment;
    public TabPagerAdapter pagerAdapter;
    /**
     * spinner1's position indexes this array, so its order must match the config_value_state
     * array, and each name must be a top-level key of the region JSON or the city lookup throws
     * and leaves the city list empty.
     */
    public String[] stateNames = {
            "서울특별시", "경기도", "인천광역시", "부산광역시", "대구광역시", "대전광역시", "광주광역시",
            "울산광역시", "세종특별자치시", "강원도", "경상남도", "경상북도", "전라남도",
            "전라북도", "충청남도", "충청북도", "제주특별자치도"
    };
    /**
     * These feed spinner4 and spinner5, whose selections re-sort the apartment and favorite lists.
     */
    public ArrayAdapter<CharSequence> configArrangeAdapter;
    public ArrayAdapter<CharSequence> configValueAdapter;

    public List<String> cityNames;
    public ArrayAdapter<String> cityAdapter;
    public List<String> streetNames;
    public ArrayAdapter<String> streetAdapter;
    /**
     * Raw text of the bundled region file, read once in onCreate and parsed again on every state
     * selection.
     */
    public String regionJsonText;
    public SharedPreferences prefs;
    /**
     * False means the next street selection is the automatic one fired when loadList installs a
     * new adapter; the spinner3 handler swallows it and sets this true so that later choices
     * refresh the lists.
     */
    public boolean suppressSpinner3;

    /**
     * The apartment or favorite currently picked; loadList also reuses it while parsing, so right
     * after a load it holds the last parsed row.
     */
    public Listing2 selectedItem;
    /**
     * The listing that openReport hands to ReportActivity.
     */
    public Listing2 reportListInfo;
    public Listing auctionItem;
    public SchoolInfo schoolItem;
    public CitySchoolRecord graphItem;
    public SubwayStation futureItem;

    /**
     * MapView state saved under the key onSaveInstanceState writes; null on a fresh start.
     */
    public Bundle mapBundle;
    public SupportMapFragment mapFragment;
    /**
     * Fixes the map's size to the screen width by that width divided by 1.95, computed once in
     * onCreate.
     */
    public AppBarLayout.LayoutParams mapLayoutParams;

    /**
     * Selected row in each tab's list; all three are reset to 0 whenever the city or street
     * changes, so they stay inside the new, possibly shorter lists.
     */
    public int apartIndex = 0;
    public int auctionIndex = 0;
    public int favIndex = 0;

    /**
     * Shared scratch object for JSON parsing in loadList and in the state handler.
     */
    public JSONObject currentJson;
    public FavoriteCodeDatabase contractStore;

    public String auctionUrl;

    /**
     * Shows the loading animation, empties the three school lists (creating them on first use),
     * and posts the state and city joined by one space as a single region value;
     * SchoolListCallback receives the JSON array.
     */
    public static void loadEducation(TempActivity activity) {
        activity.showLoading();

        if (activity.elementarySchools == null) {
            activity.elementarySchools = new ArrayList<>();
        } else {
            activity.elementarySchools.clear();
        }

        if (activity.middleSchools == null) {
            activity.middleSchools = new ArrayList<>();
        } else {
            activity.middleSchools.clear();
        }

        if (activity.highSchools == null) {
            activity.highSchools = new ArrayList<>();
        } else {
            activity.highSchools.clear();
        }

        String requestUrl = "http://203.0.113.10/fetch_education.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
        builder.addBodyParameter("region", activity.mSpinner1.getSelectedItem().toString() + " "
                + activity.mSpinner2.getSelectedItem().toString());
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        SchoolListCallback callback = new SchoolListCallback(activity);
        request.getAsJSONArray(callback);
    }

    /**
     * Unlike the other loaders this posts no region parameter and does not show the loading
     * animation; TempListResponseListener receives the array.
     */
    public static void loadFuture(TempActivity activity) {
        if (activity.futureList == null) {
            activity.futureList = new ArrayList<>();
        } else {
            activity.futureList.clear();
        }

        String requestUrl = "http://203.0.113.10/fetch_future.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        TempListResponseListener listener = new TempListResponseListener(activity);
        request.getAsJSONArray(listener);
    }

    /**
     * Called at the end of a successful listing parse, so auctions follow every region load; the
     * region goes out as "state city" in one field, while loadGraph sends state and city
     * separately.
     */
    public static void loadAuction(TempActivity activity) {
        if (activity.auctionList == null) {
            activity.auctionList = new ArrayList<>();
        } else {
            activity.auctionList.clear();
        }

        String requestUrl = "http://203.0.113.10/fetch_local_auction.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
        builder.addBodyParameter("region", activity.mSpinner1.getSelectedItem().toString() + " "
                + activity.mSpinner2.getSelectedItem().toString());
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        TempListCallback callback = new TempListCallback(activity);
        request.getAsJSONArray(callback);
    }

    /**
     * Empties both graph lists before posting; loadList nulls them, and the street handler only
     * refreshes the chart while graphItems is non-null, so the chart waits for this data.
     */
    public static void loadGraph(TempActivity activity) {
        if (activity.graphItems == null) {
            activity.graphItems = new ArrayList<>();
        } else {
            activity.graphItems.clear();
        }

        if (activity.graphAltItems == null) {
            activity.graphAltItems = new ArrayList<>();
        } else {
            activity.graphAltItems.clear();
        }

        String requestUrl = "http://203.0.113.10/fetch_graph.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
        builder.addBodyParameter("state", activity.mSpinner1.getSelectedItem().toString());
        builder.addBodyParameter("city", activity.mSpinner2.getSelectedItem().toString());
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        TempDataCallback callback = new TempDataCallback(activity);
        request.getAsJSONArray(callback);
    }

    /**
     * Does nothing unless the animation is showing, so a second call is harmless.
     */
    public void finishLoading() {
        if (mLottieAV.getVisibility() == View.VISIBLE) {
            // Spinner rules per page: page 0 unlocks all three, page 2 locks only the street, and
            // page 1 follows the tab, so with the auction tab selected state and city unlock while
            // the street stays locked; page 3 has no case and keeps all three locked as
            // showLoading left them.
            int passedIndex = mViewPager.getCurrentItem();
            switch (passedIndex) {
                case 0:
                    mSpinner1.setEnabled(true);
                    mSpinner2.setEnabled(true);
                    mSpinner3.setEnabled(true);
                    break;
                case 1:
                    int tabIndex = mTabLayout.getSelectedTabPosition();
                    switch (tabIndex) {
                        case 0:
                            mSpinner1.setEnabled(true);
                            mSpinner2.setEnabled(true);
                            mSpinner3.setEnabled(true);
                            break;
                        case 1:
                            mSpinner1.setEnabled(true);
                            mSpinner2.setEnabled(true);
                            mSpinner3.setEnabled(false);
                            break;
                        case 2:
                            mSpinner1.setEnabled(false);
                            mSpinner2.setEnabled(false);
                            mSpinner3.setEnabled(false);
                            break;
                    }
                    break;
                case 2:
                    mSpinner1.setEnabled(true);
                    mSpinner2.setEnabled(true);
                    mSpinner3.setEnabled(false);
                    break;
            }

            mLottieAV.cancelAnimation();
            mLottieAV.setVisibility(View.GONE);
            if (!mViewPager.isShown())
                mViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading animation, clears the street and listing lists, and posts the current
     * state and city; the response rebuilds the street spinner and then calls loadAuction.
     */
    public void loadList() {
        showLoading();

        // Nulling the graph lists makes the street handler skip updateChart until loadGraph fills
        // them again.
        graphItems = null;
        graphAltItems = null;

        if (streetNames == null) {
            streetNames = new ArrayList<>();
        } else {
            // notifyDataSetChanged is needed only when the list already exists, since only then is
            // an adapter built on it.
            streetNames.clear();
            // The street spinner shows this list: it must learn that it is empty before it is laid
            // out again.
            streetAdapter.notifyDataSetChanged();
        }

        if (listItems == null) {
            listItems = new ArrayList<>();
        } else {
            listItems.clear();
        }

        String requestUrl = "http://203.0.113.10/fetch_list.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
        builder.addBodyParameter("state", mSpinner1.getSelectedItem().toString());
        builder.addBodyParameter("city", mSpinner2.getSelectedItem().toString());
        // Every listing request asks for the same fixed category value.
        builder.addBodyParameter("category", "매매");
        builder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = builder.build();

        com.androidnetworking.interfaces.JSONArrayRequestListener listener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // A failed request only logs and unlocks the screen; the cleared lists stay empty.
                Log.e("Tag", "Error: " + error.getMessage());
                finishLoading();
            }

            @Override
            public void onResponse(JSONArray response) {
                try {
                    listCount = response.length();
                    for (int i = 0; i < listCount; i++) {
                        // A missing key or wrong type throws JSONException and abandons the loop:
                        // rows parsed so far stay in listItems, but the street spinner is not
                        // rebuilt and loadAuction is not called.
                        currentJson = response.getJSONObject(i);

                        selectedItem = new Listing2(
                                currentJson.getString("state"),
                                currentJson.getString("city"),
                                currentJson.getString("street"),
                                currentJson.getString("address"),
                                currentJson.getString("name"),
                                currentJson.getString("code"),
                                currentJson.getString("category"),
                                currentJson.getInt("household"),
                                currentJson.getInt("parkingLot"),
                                currentJson.getDouble("ratio1"),
                                currentJson.getDouble("ratio2"),
                                currentJson.getInt("count"),
                                currentJson.getInt("price"),
                                currentJson.getString("year"),
                                currentJson.getDouble("min_area"),
                                currentJson.getDouble("max_area"),
                                currentJson.getInt("min_price"),
                                currentJson.getInt("max_price"),
                                currentJson.getString("imagePath"),
                                currentJson.getDouble("lat"),
                                currentJson.getDouble("lng"),
                                currentJson.getInt("agent")
                        );
                        listItems.add(selectedItem);

                        // Streets are deduplicated with a linear contains check, keeping the
                        // first-seen order until the sort below.
                        if (!streetNames.contains(currentJson.getString("street"))) {
                            streetNames.add(currentJson.getString("street"));
                        }
                    }

                    // Sorts the streets, then moves "전체" to the front: collected [C, A] become [A,
                    // C] and then [전체, A, C]; if the data itself held "전체", the remove keeps just
                    // one copy at index 0.
                    Collections.sort(streetNames, String::compareTo);

                    streetNames.remove("전체");
                    streetNames.add(0, "전체");

                    // The new adapter makes spinner3 report a selection, which the street handler
                    // swallows because the city handler reset suppressSpinner3.
                    streetAdapter = new ArrayAdapter<>(TempActivity.this, R.layout.spinner_item_white, streetNames);
                    streetAdapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
                    mSpinner3.setAdapter(streetAdapter);

                    loadAuction(TempActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        request.getAsJSONArray(listener);
    }

    public void openReport() {
        // Launches the report only with a connection, passing the period list and reportListInfo;
        // result code RESULT_OK is handled by onActivityResult, which ignores the request code
        // 100.
        boolean isConnected = app.util.StringUtils.isNetworkConnected(this);
        if (isConnected) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("extra_period_info", periodList);
            intent.putExtra("extra_list_info", reportListInfo);
            startActivityForResult(intent, 100);
        } else {
            showShortToast("인터넷 연결 상태를 확인하세요.");
        }
    }

    /**
     * position indexes temp2Fragment.auctionList; the marker is found with indexOf, which matches
     * position unless an equal item sits earlier in the list.
     */
    public void selectAuction(int position) {
        auctionIndex = position;
        auctionItem = temp2Fragment.auctionList.get(auctionIndex);

        if (googleMap != null) {
            // An empty tradeType means no image: the drawable is cleared and the window opens at
            // once; otherwise MarkerImageTarget receives the image loaded from tradeType plus
            // "0.jpg".
            if (auctionItem.tradeType.equals("")) {
                infoDrawable = null;
                markers.get(temp2Fragment.auctionList.indexOf(auctionItem)).showInfoWindow();
            } else {
                RequestManager glide = com.bumptech.glide.Glide.with(getApplicationContext());
                RequestBuilder builder = glide
                        .load(new StringBuilder().append(auctionItem.tradeType).append("0.jpg").toString());

                MarkerImageTarget target = new MarkerImageTarget(this, auctionItem);
                builder.into(target);
            }

            // Pans to the auction without changing the zoom set by showAuctionMarkers.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(auctionItem.location));
        }

        // The action bar only changes while the pager shows page 1.
        if (mViewPager.getCurrentItem() == 1) {
            showDualActions(
                    String.format(getString(R.string.txt_region_comment_1), auctionItem.street),
                    getString(R.string.btn_config_auction),
                    getString(R.string.btn_config_apart));
        }
    }

    /** The auction card's dialog: its facts, the report of its complex and the auction's page. */
    public void showAuctionDialog() {
        // The detail button replays a tv_action2 click, which posts auctionItem.status as the
        // code; the neutral button opens heatingType as a URL and shows a toast on any exception,
        // including no app to open it.
        new AlertDialog.Builder(this)
                .setTitle(auctionItem.street)
                .setMessage(auctionItem.address + "\n" + auctionItem.shortCode() + "\n"
                        + auctionItem.getPriceText() + " / " + auctionItem.getDepositText())
                .setPositiveButton(R.string.btn_detail, (dialog, which) -> onSomethingClick(mAction2TV))
                .setNeutralButton(R.string.btn_naver, (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(auctionItem.heatingType)));
                    } catch (Exception e) {
                        showShortToast(getString(R.string.toast_not_available_url));
                    }
                })
                .show();
    }

    public void selectFavorite(int position) {
        // The index is stored before the null check, so it is already in place when favList
        // arrives.
        favIndex = position;
        if (temp2Fragment.favList == null) return;

        selectedItem = temp2Fragment.favList.get(favIndex);
        // selectedItem and reportListInfo point at the same row, so the action button and the info
        // window both open this favorite's report.
        reportListInfo = temp2Fragment.favList.get(favIndex);
        if (googleMap != null) {
            updateMarker(selectedItem);
        }

        switch (mViewPager.getCurrentItem()) {
            case 1:
                showSingleAction(
                        String.format(
                                getString(R.string.txt_region_comment_1), selectedItem.name
                        ),
                        getString(R.string.btn_region_1)
                );
                break;
        }
    }

    public void selectApart(int position) {
        // Same flow as selectFavorite, over apartList and apartIndex.
        apartIndex = position;
        if (temp2Fragment.apartList == null) return;

        selectedItem = temp2Fragment.apartList.get(apartIndex);
        reportListInfo = temp2Fragment.apartList.get(apartIndex);
        if (googleMap != null) {
            updateMarker(selectedItem);
        }

        switch (mViewPager.getCurrentItem()) {
            case 1:
                showSingleAction(
                        String.format(
                                getString(R.string.txt_region_comment_1), selectedItem.name
                        ),
                        getString(R.string.btn_region_1)
                );
                break;
        }
    }

    public void showSingleAction(String description, String action) {
        // The second button is hidden, so a single-action state never shows a stale auction
        // action.
        mAction2TV.setVisibility(View.GONE);
        mTypeWriter.setText(description);
        mAction1TV.setText(action);
        if (!mAction1TV.isShown())
            mAction1TV.setVisibility(View.VISIBLE);
    }

    public void showDualActions(String description, String action1, String action2) {
        // Buttons are made visible only when hidden, so repeated calls just replace the texts.
        mTypeWriter.setText(description);
        mAction1TV.setText(action1);
        mAction2TV.setText(action2);
        if (!mAction1TV.isShown())
            mAction1TV.setVisibility(View.VISIBLE);
        if (!mAction2TV.isShown())
            mAction2TV.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        int tabIndex = mTabLayout.getSelectedTabPosition();
        switch (tabIndex) {
            case 0:
                selectApart(markers.indexOf(marker));
                temp2Fragment.mApartRV.scrollToPosition(markers.indexOf(marker));
                break;
            case 1:
                selectAuction(markers.indexOf(marker));
                temp2Fragment.mAuctionRV.scrollToPosition(markers.indexOf(marker));
                break;
            case 2:
                selectFavorite(markers.indexOf(marker));
                temp2Fragment.mFavRV.scrollToPosition(markers.indexOf(marker));
                break;
        }
        return true;
    }

    /**
     * The visibility guard keeps a running animation from restarting when loads overlap, such as
     * loadList following the first period fetch.
     */
    public void showLoading() {
        if (mLottieAV.getVisibility() != View.VISIBLE) {
            if (mViewPager.isShown())
                mViewPager.setVisibility(View.GONE);
            mSpinner1.setEnabled(false);
            mSpinner2.setEnabled(false);
            mSpinner3.setEnabled(false);

            mLottieAV.setAnimation("loading_full.json");
            mLottieAV.setVisibility(View.VISIBLE);
            mLottieAV.playAnimation();
            // Infinite repeats keep the animation looping until finishLoading cancels it.
            mLottieAV.setRepeatCount(LottieDrawable.INFINITE);
        }
    }

    public void showApartMarkers(ArrayList<Listing2> list) {
        // clear removes every marker and any open info window, so the markers list is emptied too;
        // an empty or null list leaves a bare map.
        googleMap.clear();

        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }

        if (list == null || list.size() == 0) return;

        // Markers are added in list order, which keeps marker i paired with row i.
        for (Listing2 item: list) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.icon(markerIcon);
            options.title(item.name);
            options.snippet(item.address);
            options.position(item.getLatLng());
            markers.add(googleMap.addMarker(options));
        }

        // Tab 0 focuses apartIndex and tab 2 focuses favIndex, each snapping to zoom 14; any other
        // tab just leaves the markers unselected.
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                // An empty imagePath clears the drawable and opens the window at once; otherwise
                // imagePath is loaded as given.
                if (list.get(apartIndex).imagePath.equals("")) {
                    infoDrawable = null;
                    markers.get(apartIndex).showInfoWindow();
                } else {
                    RequestBuilder builder = com.bumptech.glide.Glide.with(this)
                            .load(list.get(apartIndex).imagePath);

                    com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            // The drawable is stored before the window is reopened so the adapter
                            // draws the picture; when loads overlap, the last to finish wins.
                            infoDrawable = (Drawable) resource;
                            markers.get(apartIndex).showInfoWindow();
                        }
                    };
                    builder.into(target);
                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(list.get(apartIndex).getLatLng(), 14.0F));

                break;
            case 2:
                if (list.get(favIndex).imagePath.equals("")) {
                    infoDrawable = null;
                    markers.get(favIndex).showInfoWindow();
                } else {
                    RequestBuilder builder = com.bumptech.glide.Glide.with(this)
                            .load(list.get(favIndex).imagePath);

                    com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            infoDrawable = (Drawable) resource;
                            markers.get(favIndex).showInfoWindow();
                        }
                    };
                    builder.into(target);
                }

                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(list.get(favIndex).getLatLng(), 14.0F));
                break;
        }
    }

    /**
     * Same pattern as showApartMarkers: title is the street, snippet the district, the image comes
     * from tradeType, and the focused row is always auctionIndex.
     */
    public void showAuctionMarkers(ArrayList<Listing> list) {
        googleMap.clear();

        if (markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }

        if (list == null || list.size() == 0) return;

        for (Listing item: list) {
            com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
            options.icon(markerIcon);
            options.title(item.street);
            options.snippet(item.district);
            options.position(item.location);
            markers.add(googleMap.addMarker(options));
        }

        if (list.get(auctionIndex).tradeType.equals("")) {
            infoDrawable = null;
            markers.get(auctionIndex).showInfoWindow();
        } else {
            RequestBuilder builder = com.bumptech.glide.Glide.with(this)
                    .load(list.get(auctionIndex).tradeType);

            com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    infoDrawable = (Drawable) resource;
                    markers.get(auctionIndex).showInfoWindow();
                }
            };
            builder.into(target);

        }

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(list.get(auctionIndex).location, 14.0F));
    }

    /**
     * Used by selectApart and selectFavorite; images load through the application context, so the
     * request is not bound to this activity's lifecycle, and tab 1 only pans the camera.
     */
    public final void updateMarker(Listing2 item) {
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                if (item.imagePath.equals("")) {
                    infoDrawable = null;
                    markers.get(temp2Fragment.apartList.indexOf(item)).showInfoWindow();
                } else {
                    RequestManager glide = com.bumptech.glide.Glide.with(getApplicationContext());
                    RequestBuilder builder = glide
                            .load(new StringBuilder().append(item.imagePath).append("0.jpg").toString());

                    com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            infoDrawable = (Drawable) resource;
                            // The lookup is wrapped because the markers may have been rebuilt, or
                            // the item dropped from the list so indexOf returns -1, before the
                            // image arrives.
                            try {
                                markers.get(temp2Fragment.apartList.indexOf(item)).showInfoWindow();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    builder.into(target);
                }
                break;
            case 2:
                if (item.imagePath.equals("")) {
                    infoDrawable = null;
                    markers.get(temp2Fragment.favList.indexOf(item)).showInfoWindow();
                } else {
                    RequestManager glide = com.bumptech.glide.Glide.with(getApplicationContext());
                    RequestBuilder builder = glide
                            .load(new StringBuilder().append(item.imagePath).append("0.jpg").toString());

                    com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                            infoDrawable = (Drawable) resource;
                            try {
                                markers.get(temp2Fragment.favList.indexOf(item)).showInfoWindow();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    builder.into(target);
                }
                break;
        }

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(item.getLatLng()));
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        // The report opens for the complex whose marker was tapped, in the list the selected tab
        // shows; an auction marker only selects its auction.
        switch (mTabLayout.getSelectedTabPosition()) {
            case 0:
                reportListInfo = temp2Fragment.apartList.get(markers.indexOf(marker));
                break;
            case 1:
                selectAuction(markers.indexOf(marker));
                return;
            case 2:
                reportListInfo = temp2Fragment.favList.get(markers.indexOf(marker));
                break;
        }
        // openReport still checks the connection before the report screen starts.
        openReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int position = mViewPager.getCurrentItem();
            switch (position) {
                case 0:
                    showSingleAction(getString(R.string.txt_local_map), getString(R.string.btn_local_map));
                    break;
                case 1:
                    int tabIndex = mTabLayout.getSelectedTabPosition();
                    switch (tabIndex) {
                        case 0:
                            showSingleAction(String.format(getString(R.string.txt_region_comment_1), selectedItem.name), getString(R.string.btn_region_1));
                            break;
                        case 1:
                            showDualActions(
                                    String.format(getString(R.string.txt_region_comment_1), auctionItem.street),
                                    getString(R.string.btn_config_auction),
                                    getString(R.string.btn_config_apart));
                            break;
                        case 2:
                            showSingleAction(String.format(getString(R.string.txt_region_comment_1), selectedItem.name), getString(R.string.btn_region_1));
                            break;
                    }
                    break;
                case 2:
                    // Reload the favorites when a stored code is not in the fragment's list yet
                    Temp3Fragment fragment = temp3Fragment;
                    boolean hasNewCode = false;
                    // Only additions are detected: a code that left the store but is still in
                    // favCodes does not set hasNewCode.
                    for (String code : ((TempActivity) fragment.context).contractStore.getFavoriteCodes()) {
                        if (!fragment.favCodes.contains(code)) {
                            hasNewCode = true;
                            break;
                        }
                    }
                    if (hasNewCode) {
                        // The assignment inside the condition replaces favCodes with the store's
                        // list before the size check and the refetch.
                        if ((fragment.favCodes = ((TempActivity) fragment.context).contractStore.getFavoriteCodes()).size() > 0) {
                            fragment.fetchFavorites();
                        }
                    } else if (fragment.favList == null && fragment.favCodes.size() > 0) {
                        fragment.fetchFavorites();
                    } else if (fragment.favCodes.size() > 0) {
                        fragment.sortAndShowFavorites();
                    } else if (((TempActivity) fragment.context).mViewPager.getCurrentItem() == 2) {
                        com.google.android.gms.maps.GoogleMap map = ((TempActivity) fragment.context).googleMap;
                        if (map != null) {
                            map.clear();
                        }
                        Context context = fragment.context;
                        TempActivity activity = (TempActivity) context;
                        activity.mTypeWriter.setText(context.getString(R.string.sb_none_fav));
                        activity.mAction1TV.setVisibility(View.GONE);
                        activity.mAction2TV.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must precede ButterKnife.bind below, which resolves every @BindView field
        // from this layout.
        setContentView(R.layout.activity_temp);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDeepDark));
        if (savedInstanceState != null) {
            // Restores the nested map bundle written by onSaveInstanceState; it stays null on a
            // fresh launch.
            mapBundle = savedInstanceState.getBundle("MapViewBundleKey");
        }

        contractStore = new FavoriteCodeDatabase(this);

        regionJsonText = app.util.StringUtils.readText(getResources().openRawResource(R.raw.contract_location_json));
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Example: a 1080-pixel-wide screen gives a map height of 1080 / 1.95 = 553.8, truncated
        // to 553.
        mapLayoutParams = new AppBarLayout.LayoutParams(
                widthPixels, (int) ((double) widthPixels / 1.95)
        );

        configArrangeAdapter = ArrayAdapter.createFromResource(
                this, R.array.config_arrange_3, R.layout.spinner_item
        );
        configArrangeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        configValueAdapter = ArrayAdapter.createFromResource(
                this, R.array.config_value, R.layout.spinner_item
        );
        configValueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // Binding must happen before any @BindView field is touched; everything above it avoids
        // the views.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new NoDragCallback(this));
        params.setBehavior(behavior);

        // The first tab added becomes the selected one
        TabLayout.Tab apartTab = mTabLayout.newTab();
        // Tab order fixes the positions 0, 1 and 2 that every tab switch in this class tests.
        apartTab.setText(getString(R.string.tab_apart));
        mTabLayout.addTab(apartTab);
        TabLayout.Tab auctionTab = mTabLayout.newTab();
        auctionTab.setText(getString(R.string.tab_auction));
        mTabLayout.addTab(auctionTab);
        TabLayout.Tab favoriteTab = mTabLayout.newTab();
        favoriteTab.setText(getString(R.string.tab_favorite));
        mTabLayout.addTab(favoriteTab);

        // MapView must get onCreate before the other lifecycle calls forwarded below.
        mMapView.onCreate(mapBundle);
        mMapView.setLayoutParams(mapLayoutParams);
        mTabLayout.addOnTabSelectedListener(this);

        // Spinners stay locked until the first load finishes.
        mSpinner1.setEnabled(false);
        mSpinner2.setEnabled(false);
        mSpinner3.setEnabled(false);

        mBottomBar.setOnItemSelectListener(new TempBottomBarListener(this));
        // With four pages, an offscreen limit of 3 keeps every page alive, so the fragment fields
        // stay attached.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new TempTabListener(this));

        ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(
                this, R.array.config_value_state, R.layout.spinner_item_white
        );
        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
        mSpinner1.setAdapter(stateAdapter);

        // The saved state is restored without animation; once laid out, spinner1 reports its
        // selection, which starts the state, city and listing chain.
        mSpinner1.setSelection(prefs.getInt("current_state_prefs", 0), false);

        mSpinner4.setAdapter(configArrangeAdapter);
        mSpinner5.setAdapter(configValueAdapter);

        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            mapFragment.getMapAsync(this);
        }

        // onMapReady fills googleMap; until then it is null and the select methods skip all map
        // work.
        mMapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        // MapView needs every lifecycle event forwarded; here it is destroyed before the activity.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        // Saves the spinner positions; state is read back in onCreate and city in the state
        // handler's first adapter.
        prefs.edit()
                .putInt("current_state_prefs", mSpinner1.getSelectedItemPosition())
                .putInt("current_city_prefs", mSpinner2.getSelectedItemPosition())
                .putInt("current_street_prefs", mSpinner3.getSelectedItemPosition())
                .apply();
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses or creates the nested bundle under the same key onCreate reads, then lets MapView
        // fill it.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @OnItemSelected({R.id.spinner1, R.id.spinner2, R.id.spinner3, R.id.spinner4, R.id.spinner5})
    public void onSomeItemSelected(Spinner spinner, int position) {
        // ButterKnife routes all five spinners here; the view id picks the branch.
        switch (spinner.getId()) {
            case R.id.spinner1:
                if (cityNames == null) {
                    cityNames = new ArrayList<>();
                } else {
                    cityNames.clear();
                }

                try {
                    // The text is reparsed on every state change; an exception leaves cityNames
                    // empty.
                    currentJson = new JSONObject(regionJsonText);
                    JSONObject stateJson = currentJson.getJSONObject(stateNames[position]);

                    // JSONObject key order is unspecified, hence the sort after collecting the
                    // city names.
                    Iterator keys = stateJson.keys();
                    while(keys.hasNext()) {
                        String key = (String) keys.next();
                        cityNames.add(key);
                    }

                    Collections.sort(cityNames);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the first adapter restores the saved city; later ones start at 0, since a
                // saved position belongs to another state's list.
                if (cityAdapter == null) {
                    cityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_white, cityNames);
                    cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_white);

                    mSpinner2.setAdapter(cityAdapter);
                    mSpinner2.setSelection(prefs.getInt("current_city_prefs", 0), false);
                } else {
                    cityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_white, cityNames);
                    cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_white);
                    mSpinner2.setAdapter(cityAdapter);
                    mSpinner2.setSelection(0, false);
                }
                break;
            case R.id.spinner2:
                // Resetting the flag makes the street handler ignore the adapter that loadList is
                // about to install.
                suppressSpinner3 = false;

                apartIndex = 0;
                auctionIndex = 0;
                favIndex = 0;

                // periodList is null only on the first city selection, which fetches periods
                // through TimeResponseHandler; later city changes go straight to loadList.
                if (periodList == null) {
                    showLoading();
                    periodList = new ArrayList<>();

                    com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_period_1.php/");
                    builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                    com.androidnetworking.common.ANRequest request = builder.build();

                    TimeResponseHandler timeResponseHandler = new TimeResponseHandler(this);
                    request.getAsJSONArray(timeResponseHandler);
                } else {
                    loadList();
                }
                break;
            case R.id.spinner3:
                // Skip the first selection after the city changed
                if (!suppressSpinner3) {
                    suppressSpinner3 = true;
                } else {
                    // A user street choice resets the indices, refreshes the region page and the
                    // current tab's list; the favorite tab is not refreshed here.
                    apartIndex = 0;
                    auctionIndex = 0;
                    favIndex = 0;

                    temp1Fragment.updateApartmentList();

                    switch (mTabLayout.getSelectedTabPosition()) {
                        case 0:
                            temp2Fragment.updateApartList();
                            break;
                        case 1:
                            temp2Fragment.updateAuctionList();
                            break;
                    }

                    // The chart refreshes only if graph data has arrived since the last loadList.
                    if (graphItems != null)
                        temp1Fragment.updateChart();
                }
                break;
            case R.id.spinner4:
                // Both sort spinners re-sort the apartment and favorite lists alike.
                temp2Fragment.updateApartList();
                temp3Fragment.sortAndShowFavorites();
                break;
            case R.id.spinner5:
                temp2Fragment.updateApartList();
                temp3Fragment.sortAndShowFavorites();
                break;
        }
    }

    @OnClick({R.id.tv_action1, R.id.tv_action2, R.id.civ_channel1, R.id.civ_channel2, R.id.civ_channel3, R.id.civ_channel4, R.id.civ_channel5})
    public void onSomethingClick(View view) {
        if (view.getId() == R.id.tv_action1 || view.getId() == R.id.tv_action2) {
            switch (view.getId()) {
                case R.id.tv_action1:
                    // tv_action1 acts by page: 0 opens the map screen, 1 follows the tab, 2 opens
                    // this app's store page, 3 composes a support email.
                    switch (mViewPager.getCurrentItem()) {
                        case 0:
                            Intent mapIntent = new Intent(this, MapsActivity.class);
                            startActivityForResult(mapIntent, 100);
                            break;
                        case 1:
                            int tabIndex = mTabLayout.getSelectedTabPosition();
                            switch (tabIndex) {
                                case 0:
                                    openReport();
                                    break;
                                case 1:
                                    // The auction's heatingType is kept in auctionUrl and opened
                                    // as a web link; a failure only shows a toast.
                                    auctionUrl = auctionItem.heatingType;

                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(auctionUrl)));
                                    } catch (Exception e) {
                                        showShortToast(getString(R.string.toast_not_available_url));
                                        e.printStackTrace();
                                    }
                                    break;
                                case 2:
                                    openReport();
                                    break;
                            }
                            break;
                        case 2:
                            // The store link is opened with the market scheme; with no app to
                            // handle it the tap does nothing.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                // No app on this device can open store links.
                            }
                            break;
                        case 3:
                            Intent email = new Intent(Intent.ACTION_SEND);
                            String[] recipients={"support@mail.example"};
                            email.setType("plain/text");
                            email.putExtra(Intent.EXTRA_EMAIL, recipients);
                            startActivity(email);
                            break;
                    }
                    break;
                case R.id.tv_action2:
                    // Posts the selected auction's status as the code; ReportResponseListener
                    // handles the answer.
                    String code = auctionItem.status;

                    String requestUrl = "http://203.0.113.10/fetch_li.php/";
                    com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(requestUrl);
                    builder.addBodyParameter("code", code);
                    builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                    com.androidnetworking.common.ANRequest request = builder.build();

                    ReportResponseListener reportResponseListener = new ReportResponseListener(this);
                    request.getAsJSONArray(reportResponseListener);
                    break;
            }
        } else if (!temp4Fragment.loading) {
            temp4Fragment.pageToken = "";

            // All borders are reset before one is accented, so exactly one channel is highlighted.
            mChannel1CIV.setBorderColor(getResources().getColor(android.R.color.darker_gray));
            mChannel2CIV.setBorderColor(getResources().getColor(android.R.color.darker_gray));
            mChannel3CIV.setBorderColor(getResources().getColor(android.R.color.darker_gray));
            mChannel4CIV.setBorderColor(getResources().getColor(android.R.color.darker_gray));
            mChannel5CIV.setBorderColor(getResources().getColor(android.R.color.darker_gray));

            switch (view.getId()) {
                case R.id.civ_channel1:
                    mChannel1CIV.setBorderColor(getResources().getColor(R.color.colorAccent));
                    // Each circle maps to a fixed cachedItems index from 0 to 4, so that list must
                    // hold at least five entries.
                    temp4Fragment.channelId = temp4Fragment.cachedItems.get(0).subtitle;
                    break;
                case R.id.civ_channel2:
                    mChannel2CIV.setBorderColor(getResources().getColor(R.color.colorAccent));
                    temp4Fragment.channelId = temp4Fragment.cachedItems.get(1).subtitle;
                    break;
                case R.id.civ_channel3:
                    mChannel3CIV.setBorderColor(getResources().getColor(R.color.colorAccent));
                    temp4Fragment.channelId = temp4Fragment.cachedItems.get(2).subtitle;
                    break;
                case R.id.civ_channel4:
                    mChannel4CIV.setBorderColor(getResources().getColor(R.color.colorAccent));
                    temp4Fragment.channelId = temp4Fragment.cachedItems.get(3).subtitle;
                    break;
                case R.id.civ_channel5:
                    mChannel5CIV.setBorderColor(getResources().getColor(R.color.colorAccent));
                    temp4Fragment.channelId = temp4Fragment.cachedItems.get(4).subtitle;
                    break;
            }
            temp4Fragment.loadVideos();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        // Until this runs googleMap is null; the select methods check it before touching the map.
        googleMap = map;
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        // getInfoWindow returns the whole window, so getInfoContents is never used; the window is
        // drawn at show time, which is why infoDrawable must be set first.
        googleMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                View infoWindow = getLayoutInflater().inflate(R.layout.info_window_1, null);
                ImageView imageView = infoWindow.findViewById(R.id.imageView1);
                TextView titleTextView = infoWindow.findViewById(R.id.textView1);
                TextView snippetTextView = infoWindow.findViewById(R.id.textView2);

                String title = marker.getTitle();
                String snippet = marker.getSnippet();

                titleTextView.setText(title);
                snippetTextView.setText(snippet);

                // A null drawable hides the image, leaving only title and snippet.
                if (infoDrawable != null) {
                    imageView.setImageDrawable(infoDrawable);
                } else {
                    imageView.setVisibility(View.GONE);
                }

                return infoWindow;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });
        // Clicks on markers and their windows go to onMarkerClick and onInfoWindowClick.
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);

        com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setRotateGesturesEnabled(false);
    }

    @Override
    public void onBackPressed() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        String regionCode = getResources().getConfiguration().locale.getCountry();

        int widthPixels = metrics.widthPixels;
        // Image height is 0.8 of the width: 1080 pixels wide gives 864.
        int heightPixels = (int) ( (double) widthPixels * 0.8 );

        @SuppressLint("InflateParams")
        View customTitleView = getLayoutInflater().inflate(R.layout.custom_dialog_title, null, false);
        ImageView customImageView = customTitleView.findViewById(R.id.iv_custom);
        dialogBuilder = new AlertDialog.Builder(this);

        // For the JP country code the image is hidden; its size is still set below.
        if (regionCode.equals("JP")) {
            customImageView.setVisibility(View.GONE);
        }

        customImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, heightPixels)
        );

        customImageView.setOnClickListener(new YouTubeClickListener(this));

        dialogBuilder.setView(customTitleView);
        dialogBuilder.setPositiveButton(getString(R.string.txt_dialog_end_4), new ClearCacheClickListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.txt_dialog_end_5), TempDialogCloseListener.INSTANCE);
        dialogBuilder.setNeutralButton(getString(R.string.txt_dialog_end_6), new MarketRedirectClickListener(this));
        dialog = dialogBuilder.create();
        dialog.show();

        // Buttons exist only after show(), so they are styled here; the null checks cover a button
        // the dialog lacks.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            positiveButton.setTextColor(getResources().getColor(R.color.colorAccent));
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.chip_text_size));
        }
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            negativeButton.setTextColor(getResources().getColor(R.color.colorAccent));
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.chip_text_size));
        }
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            neutralButton.setTextColor(getResources().getColor(R.color.colorAccent));
            neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.chip_text_size));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Same spinner rules as finishLoading applies for page 1.
        switch (tab.getPosition()) {
            case 0:
                mSpinner1.setEnabled(true);
                mSpinner2.setEnabled(true);
                mSpinner3.setEnabled(true);
                break;
            case 1:
                mSpinner1.setEnabled(true);
                mSpinner2.setEnabled(true);
                mSpinner3.setEnabled(false);
                break;
            case 2:
                mSpinner1.setEnabled(false);
                mSpinner2.setEnabled(false);
                mSpinner3.setEnabled(false);
                break;
        }

        switch (((TempActivity) temp2Fragment.context).mTabLayout.getSelectedTabPosition()) {
            case 0: {
                temp2Fragment.mApartRV.setVisibility(View.VISIBLE);
                temp2Fragment.mAuctionRV.setVisibility(View.GONE);
                temp2Fragment.mFavRV.setVisibility(View.GONE);
                temp2Fragment.mNoneTV.setVisibility(View.GONE);

                ((TempActivity) temp2Fragment.context).showApartMarkers(temp2Fragment.apartList);

                // The current row is reselected only when the list has rows, since get would
                // otherwise throw.
                if (temp2Fragment.apartList.size() != 0) {
                    TempActivity activity = (TempActivity) temp2Fragment.context;
                    activity.selectApart(activity.apartIndex);
                }
                break;
            }
            case 1: {
                temp2Fragment.mApartRV.setVisibility(View.GONE);
                temp2Fragment.mAuctionRV.setVisibility(View.VISIBLE);
                temp2Fragment.mFavRV.setVisibility(View.GONE);

                // A null auctionList means auctions were never listed, so updateAuctionList runs
                // instead of drawing markers.
                if (temp2Fragment.auctionList == null) {
                    temp2Fragment.updateAuctionList();
                } else {
                    ((TempActivity) temp2Fragment.context).showAuctionMarkers(temp2Fragment.auctionList);
                    if (temp2Fragment.auctionList.size() != 0) {
                        TempActivity activity = (TempActivity) temp2Fragment.context;
                        activity.selectAuction(activity.auctionIndex);
                    }
                }

                // An empty auction list blanks the typed text and both buttons and shows the
                // no-auction message.
                if (temp2Fragment.auctionList.size() == 0) {
                    ((TempActivity) temp2Fragment.context).mTypeWriter.setText("");
                    ((TempActivity) temp2Fragment.context).mAction1TV.setText("");
                    ((TempActivity) temp2Fragment.context).mAction2TV.setText("");
                    temp2Fragment.mNoneTV.setText(temp2Fragment.context.getString(R.string.sb_none_auction));
                    temp2Fragment.mAuctionRV.setVisibility(View.GONE);
                    temp2Fragment.mNoneTV.setVisibility(View.VISIBLE);
                } else {
                    temp2Fragment.mNoneTV.setVisibility(View.GONE);
                    temp2Fragment.mAuctionRV.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2:
                temp2Fragment.mApartRV.setVisibility(View.GONE);
                temp2Fragment.mAuctionRV.setVisibility(View.GONE);
                temp2Fragment.mFavRV.setVisibility(View.VISIBLE);

                // Switching to favorites is handed entirely to refreshFavorites.
                temp2Fragment.refreshFavorites();
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
            super(fm, 0);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                // Unknown positions fall through to page 0, and each fragment is created once and
                // kept in its field so the activity can call it directly.
                default:
                case 0:
                    if (temp1Fragment == null)
                        temp1Fragment = new Temp1Fragment();
                    return temp1Fragment;
                case 1:
                    if (temp2Fragment == null)
                        temp2Fragment = new Temp2Fragment();
                    return temp2Fragment;
                case 2:
                    // Position 2 serves temp5Fragment and 3 serves temp4Fragment.
                    if (temp5Fragment == null)
                        temp5Fragment = new Temp5Fragment();
                    return temp5Fragment;
                case 3:
                    if (temp4Fragment == null)
                        temp4Fragment = new Temp4Fragment();
                    return temp4Fragment;
            }
        }

        @Override
        public int getCount() {
            // Four pages, matching the offscreen limit set in onCreate.
            return 4;
        }
    }
}

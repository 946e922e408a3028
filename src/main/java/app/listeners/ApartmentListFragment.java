/*
 * Fetches apartment listings from a POST endpoint, narrows them by the host activity's region
 * spinner and by stored preference ranges, sorts them, and shows the result both in a RecyclerView
 * and as map markers on the host activity. Control runs fetchApartments, then applyFilters, then
 * showMarkers, then selectItem. The fetch refills allApartments and cityNames, applyFilters
 * rebuilds shownApartments from them, and showMarkers rebuilds markerList in the same order, so
 * index i in both lists is the same apartment. Every call casts context to TmpActivity, and
 * onAttach and onCreate must run before any other method, since they set context, prefs and the
 * lists. The sort dialog writes pref_sort_list and re-runs applyFilters directly.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;


import app.model.Listing2;
import app.ui.list.ApartmentAdapter3;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Tab fragment listing apartments and their markers
public class ApartmentListFragment extends androidx.fragment.app.Fragment {
    /**
     * Index used when the selection resets: fetchApartments starts from it, and showMarkers falls
     * back to it when selectedIndex lies outside shownApartments.
     */
    public static final int DEFAULT_INDEX = 0;

    // Position of the selected apartment in shownApartments
    public int selectedIndex;

    // Main objects
    public Context context;
    /**
     * Set in onCreateView; its layout manager is attached later in onActivityCreated, which is why
     * scrollListToTop checks for a null manager.
     */
    public RecyclerView recyclerView;
    /**
     * Replaced by a new instance at the end of each applyFilters run; it is null until the first
     * run, and the notify step at the start of applyFilters checks for that.
     */
    public ApartmentAdapter3 adapter;
    /**
     * Default shared preferences, loaded in onCreate; they hold pref_sort_list and the household,
     * parking and year min/max keys that applyFilters reads.
     */
    public SharedPreferences prefs;
    /**
     * Reused by every dialog showFilterDialog opens; each call overwrites this field and the next,
     * so both refer only to the most recent dialog.
     */
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    /**
     * Seekbar of the range dialog most recently built by showFilterDialog cases 1 to 3; it is
     * replaced each time such a dialog opens.
     */
    public CrystalRangeSeekbar rangeSeekbar;

    // Always contain all of apartments from API
    // 항상 API에서 응답받은 Listing 보관 용도
    public ArrayList<Listing2> allApartments;

    // Contains filtered apartments to show on GMap
    // 위 allApartments에서 필터링 등 적용 시 결과 보관하기 위한 용도
    public ArrayList<Listing2> shownApartments;

    // Currently selected apartment; also holds each parsed item while fetching
    public Listing2 selectedApartment;

    // 스피너(필터 중 하나)의 내용으로써 지역 이름 목록
    public ArrayList<String> cityNames;
    /**
     * Length of the last JSON array response; the parse loop runs exactly this many times.
     */
    public int itemCount;
    /**
     * The element being parsed in the response loop; after a complete parse it refers to the last
     * array element.
     */
    public JSONObject currentJson;

    /**
     * Show apartments from shownApartments(it is completely filtered) to Google Map's markers
     *
     */
    // Show all of markers(GMap) with shownApartments
    public void showMarkers() {
        ((TmpActivity) context).googleMap.clear();
        ((TmpActivity) context).markerList.clear();

        // Markers are added in shownApartments order after both the map and markerList were
        // cleared, so markerList.get(i) is the marker for shownApartments.get(i); the info-window
        // call below and selectItem both rely on this.
        for (Iterator<Listing2> iter = shownApartments.iterator(); iter.hasNext(); ) {
            Listing2 listedApartment = iter.next();

            // A new MarkerOptions per listing, sharing the activity's marker icon; title and
            // snippet become the text of the info window opened below.
            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            markerOptions.icon(((TmpActivity) context).markerIcon);
            markerOptions.title(listedApartment.name);
            markerOptions.snippet(listedApartment.address);
            markerOptions.position(listedApartment.getLatLng());

            // addMarker places the marker on the map and returns the handle stored in markerList,
            // which is later used to open its info window.
            com.google.android.gms.maps.model.Marker apartmentMarker =
                    ((TmpActivity) context).googleMap.addMarker(markerOptions);

            ((TmpActivity) context).markerList.add(apartmentMarker);
        }

        // An empty list has no marker to focus, so the else branch shows a message and clears
        // selectedApartment instead.
        if (shownApartments.size() > 0) {
            // A negative index, or one left over from a longer earlier list, falls back to the
            // first item; for example, selectedIndex 7 with 3 shown apartments becomes 0.
            if (selectedIndex < 0 || selectedIndex >= shownApartments.size()) {
                selectedIndex = DEFAULT_INDEX;
            }
            // After the clamp this get cannot go out of range, and the matching marker sits at the
            // same index in markerList.
            selectedApartment = shownApartments.get(selectedIndex);

            // Focus the selected item
            ((TmpActivity) context).markerList.get(selectedIndex).showInfoWindow();

            // Below zoom 15 the camera jumps to the apartment at zoom 15; at 15 or more it only
            // pans and keeps the closer zoom. For example, zoom 12 becomes 15 and zoom 17 stays
            // 17.
            if (((TmpActivity) context).googleMap.getCameraPosition().zoom >= 15) {
                ((TmpActivity) context).googleMap.moveCamera(CameraUpdateFactory.newLatLng(selectedApartment.getLatLng()));
            } else {
                ((TmpActivity) context).googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(selectedApartment.getLatLng(), 15));
            }

            // Show snackBar of the selected apartment
            ((TmpActivity) context).showListSnackbar(selectedApartment);
        } else {
            ((TmpActivity) context).showMessageSnackbar(getString(R.string.sb_none_item));
            // Cleared so that no listing from an earlier filter stays selected when nothing is
            // shown.
            selectedApartment = null;
        }
    }

    /**
     * Clears the lists and fetches the apartments again from the API
     * Logs the error if the request fails
     *
     */
    public void fetchApartments() {
        // Start progress bar
        ((TmpActivity) context).setLoadingVisible(true);

        // Scrolls back to the first row before the list is rebuilt, in step with the selection
        // reset to index 0.
        scrollListToTop();

        // allApartments를 기반으로 최신화할테니 포지션 0으로 재지정한다
        selectedIndex = DEFAULT_INDEX;

        // Both lists are emptied before the request is sent; if the request fails, they stay empty
        // while shownApartments and the map keep the previous results.
        allApartments.clear();
        cityNames.clear();

        // Build the list request
        com.androidnetworking.common.ANRequest.PostRequestBuilder networkBuilder =
                new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_list.php/");

        // State and city are read from the host's spinners at call time; a null selected item
        // would throw here, before anything is sent.
        networkBuilder.addBodyParameter("state",
                ((TmpActivity) context).spinnerState.getSelectedItem().toString());

        networkBuilder.addBodyParameter("city",
                ((TmpActivity) context).spinnerCity.getSelectedItem().toString());

        // Category is one fixed value sent with every list request.
        networkBuilder.addBodyParameter("category", "\ub9e4\ub9e4");

        // HIGH priority only affects how the networking library queues this request against its
        // other requests.
        networkBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest networkRequest = networkBuilder.build();
        // Callbacks for the list request: onResponse fills the lists and starts filtering, while
        // onError only reports the failure.
        com.androidnetworking.interfaces.JSONArrayRequestListener responseListener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                try {
                    // An empty array skips the loop, which leaves only the default spinner label
                    // in cityNames and nothing for applyFilters to show.
                    itemCount = response.length();

                    // Conduct as many as length of JSONArray response
                    for (int i = 0; i < itemCount; i++) {
                        // If serveralized data from API is normal, make a new Listing object
                        currentJson = response.getJSONObject(i); // 1 json 리스트 하나

                        // Each typed getter throws JSONException for a missing or unconvertible
                        // key, which ends the whole loop; listings parsed before the bad element
                        // stay in allApartments, but applyFilters is not run.
                        selectedApartment = new Listing2(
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
                                currentJson.getInt("agent"));

                        allApartments.add(selectedApartment); // Add a apartment to list

                        // The region spinner is filled from street values, not city; contains
                        // keeps each street once, so three listings on two streets give two
                        // entries.
                        if (!cityNames.contains(selectedApartment.street)) {
                            cityNames.add(selectedApartment.street);
                        }
                    }

                    // Names are sorted case-insensitively before the default label is inserted at
                    // index 0, so that label stays first whatever its spelling.
                    Collections.sort(cityNames, String::compareToIgnoreCase);

                    // 스피너의 기본 항목을 맨 앞에 붙여넣기
                    cityNames.add(0, context.getString(R.string.tab_sort1));

                    // Apply filters and show the result
                    applyFilters();

                    ((TmpActivity) context).showTutorial();
                } catch (JSONException e) {
                    // A parse failure hides the loading indicator here because applyFilters, which
                    // otherwise hides it, is skipped.
                    e.printStackTrace();
                    ((TmpActivity) context).setLoadingVisible(false);
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // On a network error a log is written and the progress indicator started above
                // is stopped.
                StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
                ((TmpActivity) context).setLoadingVisible(false);
                ((TmpActivity) context).showMessageSnackbar(getString(R.string.sb_none_item));
            }
        };

        // Sends the request asynchronously: the method returns at once and the listener runs
        // later, so callers cannot assume the lists are filled when this returns.
        networkRequest.getAsJSONArray(responseListener);
    }

    /**
     * Scroll tab list to top
     *
     */
    public void scrollListToTop() {
        // The cast expects the LinearLayoutManager installed in onActivityCreated; any other
        // manager type would throw ClassCastException here.
        LinearLayoutManager layoutManager = ((LinearLayoutManager)
                recyclerView.getLayoutManager());
        // The manager is null before onActivityCreated sets it, and in that case nothing scrolls.
        if (layoutManager != null) {
            // Places item 0 at an offset equal to the list's measured height from the start edge;
            // that height is 0 before the first measure pass.
            layoutManager.scrollToPositionWithOffset(0, recyclerView.getMeasuredHeight());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Installs a LinearLayoutManager with default orientation; scrollListToTop casts to
        // exactly this type.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * Show filter dialog while switching its title and content
     *
     * @param filterNum 0~3 By these numbers, filter type changes
     */
    @SuppressLint({"InflateParams", "SetTextI18n", "DefaultLocale"})
    public void showFilterDialog(final int filterNum) {
        // Stays null for a filterNum outside 1 to 3, so the shared dialog below then has no custom
        // view and an empty title.
        View filterView = null;
        String title = "";

        switch (filterNum) {
            case 0:
                title = context.getString(R.string.txt_dialog_title_sort);

                // 정렬 기준 선택 시 저장 후 필터 적용
                DialogInterface.OnClickListener mOnSortChipClickListener = (dialog1, which) -> {
                    // which is the tapped row of array_sort1 and is stored unchanged as
                    // pref_sort_list; rows 0 to 7 match the eight comparator cases in
                    // applyFilters, and any other row stores nothing.
                    switch (which) {
                        case 0:
                            prefs.edit().putInt("pref_sort_list", 0).apply();
                            break;
                        case 1:
                            prefs.edit().putInt("pref_sort_list", 1).apply();
                            break;
                        case 2:
                            prefs.edit().putInt("pref_sort_list", 2).apply();
                            break;
                        case 3:
                            prefs.edit().putInt("pref_sort_list", 3).apply();
                            break;
                        case 4:
                            prefs.edit().putInt("pref_sort_list", 4).apply();
                            break;
                        case 5:
                            prefs.edit().putInt("pref_sort_list", 5).apply();
                            break;
                        case 6:
                            prefs.edit().putInt("pref_sort_list", 6).apply();
                            break;
                        case 7:
                            prefs.edit().putInt("pref_sort_list", 7).apply();
                            break;
                    }

                    // Re-filters at once so the new order shows without another fetch; for a row
                    // outside 0 to 7 it runs with the previous sort value.
                    applyFilters();
                };

                // The sort dialog is a plain item list, with no custom view and no buttons.
                dialogBuilder = new AlertDialog.Builder(context);
                dialog = dialogBuilder
                        .setTitle(title)
                        .setItems(R.array.array_sort1, mOnSortChipClickListener).create();
                dialog.show();
                // Returns early so the sort dialog skips the apply and cancel setup shared by the
                // range dialogs below.
                return;
            case 1:
                filterView = getLayoutInflater()
                        .inflate(R.layout.dialog_filter_1, null, false);

                // Each range layout provides its own rangeSeekbar, tv_min and tv_max; a new view
                // and a new listener are made every time the dialog opens.
                rangeSeekbar = filterView.findViewById(R.id.rangeSeekbar);
                TextView minPrice = filterView.findViewById(R.id.tv_min);
                TextView maxPrice = filterView.findViewById(R.id.tv_max);

                // The listener gets this dialog's two labels to show the current minimum and
                // maximum.
                rangeSeekbar.setOnRangeSeekbarChangeListener(new PriceRangeListener2(minPrice, maxPrice));
                title = context.getString(R.string.chip_sort4);
                break;
            case 2:
                filterView = getLayoutInflater()
                        .inflate(R.layout.dialog_filter_2, null, false);

                rangeSeekbar = filterView.findViewById(R.id.rangeSeekbar);
                TextView minArea = filterView.findViewById(R.id.tv_min);
                TextView maxArea = filterView.findViewById(R.id.tv_max);

                rangeSeekbar.setOnRangeSeekbarChangeListener(new AreaRangeLabelUpdater(minArea, maxArea));
                title = context.getString(R.string.chip_sort18);
                break;
            case 3:
                filterView = getLayoutInflater()
                        .inflate(R.layout.dialog_filter_3, null, false);

                rangeSeekbar = filterView.findViewById(R.id.rangeSeekbar);
                TextView newYear = filterView.findViewById(R.id.tv_min);
                TextView oldYear = filterView.findViewById(R.id.tv_max);

                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // The maximum and the initial upper thumb are both set to the current calendar
                // year, the same value applyFilters treats as the default year maximum.
                rangeSeekbar.setMaxValue(currentYear).setMaxStartValue(currentYear).apply();
                rangeSeekbar.setOnRangeSeekbarChangeListener(new YearRangeListener2(newYear, oldYear));
                title = context.getString(R.string.chip_sort6);
                break;
            default:
                break;
        }

        // filterNum 1 stores households, 2 parking and 3 years, the keys applyFilters reads.
        DialogInterface.OnClickListener mOnFilterClickListener = new FilterApplyListener(this, filterNum);

        // Cases 1 to 3 share this dialog: the chosen layout as content, an apply button with the
        // filter listener, and a cancel button with CloseDialogListener.
        dialogBuilder = new AlertDialog.Builder(context);
        dialog = dialogBuilder
                .setTitle(title)
                .setView(filterView)
                .setPositiveButton(getString(R.string.btn_apply), // 버튼 이름
                        mOnFilterClickListener)
                .setNegativeButton(getString(R.string.btn_cancel),
                        CloseDialogListener.INSTANCE)
                .create();
        // getButton returns null until the dialog has been shown and has built its views, so the
        // recoloring must come after show; the null checks cover a dialog without that button.
        dialog.show();

        // 버튼 색 바꾸기
        Button pButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (pButton != null) {
            pButton.setBackgroundColor(getResources()
                    .getColor(android.R.color.transparent));
            pButton.setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
        }
        Button nButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (nButton != null) {
            nButton.setBackgroundColor(getResources()
                    .getColor(android.R.color.transparent));
            nButton.setTextColor(getResources()
                    .getColor(R.color.colorPrimary));
        }
    }

    /**
     * A item on tab (recyclerView)
     *
     * @param position A position of item on recyclerView(tab)
     */
    public void selectItem(int position) {
        try {
            // An out-of-range position throws before either field changes, so the selection stays
            // as it was and the method returns without touching the map.
            selectedApartment = shownApartments.get(position);
            selectedIndex = position;
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }

        // Show the marker's info window and move the camera to it
        ((TmpActivity) context).markerList.get(shownApartments.indexOf(selectedApartment)).showInfoWindow();
        ((TmpActivity) context).googleMap.animateCamera(CameraUpdateFactory
                .newLatLng(selectedApartment.getLatLng()));

        // Show SnackBar, contains address
        ((TmpActivity) context).showListSnackbar(selectedApartment);
    }

    /**
     * Filters allApartments into shownApartments by the selected spinner item
     * and the household, parking and year preferences, sorts them,
     * then refreshes the list and the markers
     *
     */
    @SuppressLint("NonConstantResourceId")
    public void applyFilters() {
        // shownApartments is rebuilt from scratch on every call; selectedIndex is kept, and
        // showMarkers clamps it if the new list is shorter.
        shownApartments.clear();

        // The existing adapter, if any, is notified after the clear; RecyclerView throws
        // IllegalStateException when notified during a layout or scroll pass, and that is only
        // logged here.
        if (adapter != null) {
            try {
                adapter.notifyDataSetChanged();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        // Three branches choose the source rows by the region spinner: no selection yet (the
        // spinner is filled from cityNames and all rows are used), the literal label tested below
        // (all rows), or a street name (only that street's rows). Each branch then runs household,
        // parking and year checks in that order.
        try {
            // 필터링 준비 - allapartments에서 shownApartments로 넘기는 로직
            if ((((TmpActivity) context).spinnerPeriod.getSelectedItem() == null)) {
                ((TmpActivity) context).setSpinnerPeriodItems(cityNames);

                // Starts from every fetched listing and removes those that fail a check, instead
                // of adding those that pass.
                shownApartments.addAll(allApartments);// 전체 addAll

                // 조건별 순차 검사하다가 탈락 요소에 해당되면 즉시 shownApartments에서 지움

                for (int i = 0; i < shownApartments.size(); i++) {
                    // 세대 수로 거름
                    Listing2 preapartment = shownApartments.get(i);

                    // The check is skipped while both bounds hold their defaults, 0 and 5000;
                    // otherwise a bound left at its default is open. For example, min 100 with max
                    // 5000 removes listings under 100 households but keeps one with 6000.
                    if (prefs.getInt("pref_household_min_list",
                            0) != 0 ||
                            prefs.getInt("pref_household_max_list",
                                    5000) != 5000) {
                        // min is zero and max is not 5000
                        if (prefs.getInt("pref_household_min_list",
                                0) == 0) {
                            // Only the maximum was changed, so listings above it are removed; max
                            // 300 removes a 450-household listing and keeps one with exactly 300.
                            if (preapartment
                                    .getHousehold() > prefs.getInt(
                                    "pref_household_max_list",
                                    5000)) {

                                // remove(Object) takes out the first element equal to the listing
                                // and shifts later ones left; the decrement lets the loop's i++
                                // land on the element that moved into this slot. Removing index 2
                                // of 5 moves the old index 3 to 2, and i goes 2, 1, 2.
                                shownApartments.remove(preapartment);
                                --i;
                                // continue skips the remaining checks for a listing that is
                                // already gone.
                                continue;
                            }
                        } else {
                            if (prefs.getInt("pref_household_max_list",
                                    5000) == 5000) {


                                // Only the minimum was changed: listings below it are removed, and
                                // an unchanged maximum of 5000 sets no upper limit.
                                if (preapartment
                                        .getHousehold() < prefs.getInt(
                                        "pref_household_min_list",
                                        0)) {


                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            } else {

                                // Both bounds are set, so a listing stays only when min ≤
                                // households ≤ max, inclusive at both ends.
                                if (preapartment.getHousehold() < prefs.getInt("pref_household_min_list",
                                        0) ||
                                        preapartment.getHousehold() > prefs.getInt("pref_household_max_list",
                                                5000)) {

                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }


                            }
                        }
                    }

                    // The parking checks follow the household pattern on float preferences against
                    // getParkingRatio, with 0 and 3 as the open defaults; a stored maximum of
                    // exactly 3 counts as no upper limit.
                    if (prefs.getFloat("pref_parking_min_list",
                            0f) != 0f ||
                            prefs.getFloat("pref_parking_max_list",
                                    3f) != 3f) {
                        if (prefs.getFloat("pref_parking_min_list",
                                0f) == 0f) {

                            // Only the parking maximum was changed; for example, max 1.2 removes a
                            // listing with ratio 1.5.
                            if (preapartment
                                    .getParkingRatio() > prefs.getFloat(
                                    "pref_parking_max_list",
                                    3f)) {
                                shownApartments.remove(preapartment);
                                --i; // 기존 i index 제거된것이므로 -1
                                continue;
                            }
                        } else {
                            if (prefs.getFloat("pref_parking_max_list", 3f) == 3f) {

                                // Only the parking minimum was changed; for example, min 0.8
                                // removes a listing with ratio 0.5 and keeps one with exactly 0.8.
                                if (preapartment.getParkingRatio() < prefs.getFloat("pref_parking_min_list",
                                        0f)) {

                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            } else {
                                // 주차 조건
                                if (preapartment.getParkingRatio() < prefs.getFloat("pref_parking_min_list",
                                        0f) ||
                                        preapartment.getParkingRatio() > prefs.getFloat("pref_parking_max_list",
                                                3f)) {


                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            }
                        }
                    }

                    // Year checks are skipped while the minimum is 1960 and the maximum equals the
                    // calendar year read on this call; a stored maximum counts as a set bound
                    // whenever it differs from that year.
                    if (prefs.getInt("pref_year_min_list", 1960) != 1960 ||
                            prefs.getInt("pref_year_max_list", Calendar.getInstance().get(Calendar.YEAR)) !=
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                        // The year string is parsed for each listing that reaches this check; a
                        // non-numeric value throws NumberFormatException, which the
                        // IndexOutOfBoundsException catch below does not handle.
                        int year = Integer.parseInt(preapartment.getYear());

                        if (prefs.getInt("pref_year_min_list",
                                1960) == 1960) {
                            // Only the year maximum was changed, so listings newer than it are
                            // removed.
                            if (year > prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR))) {
                                shownApartments.remove(preapartment);
                                --i; // 기존 i index 제거된것이므로 -1
                                continue;
                            }
                        } else {
                            if (prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR)) ==
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                                // Only the year minimum was changed; for example, min 2000 drops a
                                // 1995 listing and keeps a 2000 one.
                                if (year < prefs.getInt("pref_year_min_list",
                                        0)) {
                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            } else {
                                // 년도 조건
                                if (year < prefs.getInt("pref_year_min_list", 0)
                                        || year > prefs.getInt("pref_year_max_list",
                                        Calendar.getInstance().get(Calendar.YEAR))) {
                                    // Both year bounds are set, and the test is inclusive: with
                                    // 1990 to 2010, both 1990 and 2010 stay.
                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            }
                        }
                    }

                } // END---OF FOR LOOP

            } else if (((TmpActivity) context).spinnerPeriod
                    .getSelectedItem().toString().equals("전체")) {

                // 지역 이름: 전체
                shownApartments.addAll(allApartments);// 전체 addAll

                // Same removal loop over every listing for the literal label, with the same
                // step-back of i after each removal.
                for (int i = 0; i < shownApartments.size(); i++) {
                    Listing2 preapartment = shownApartments.get(i);


                    if (prefs.getInt("pref_household_min_list",
                            0) != 0 ||
                            prefs.getInt("pref_household_max_list",
                                    5000) != 5000) {
                        // min is zero and max is not 5000
                        if (prefs.getInt("pref_household_min_list",
                                0) == 0) {
                            if (preapartment
                                    .getHousehold() > prefs.getInt(
                                    "pref_household_max_list",
                                    5000)) {

                                shownApartments.remove(preapartment);
                                --i;
                                continue;
                            }
                        } else {
                            // The branch order here is the reverse of the first loop: a changed
                            // maximum tests both bounds, and an unchanged one tests only the
                            // minimum.
                            if (prefs.getInt("pref_household_max_list",
                                    5000) != 5000) {


                                // This branch is reached only when the maximum key holds a value
                                // other than 5000, so the key is present and its fallback is not
                                // used.
                                if (preapartment
                                        .getHousehold() < prefs.getInt(
                                        "pref_household_min_list",
                                        0) ||
                                        preapartment
                                                .getHousehold() > prefs.getInt(
                                                "pref_household_max_list",
                                                50)) {

                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                if (preapartment
                                        .getHousehold() < prefs.getInt(
                                        "pref_household_min_list",
                                        0)) {

                                    shownApartments.remove(preapartment);
                                    --i; // 기존 i index 제거된것이므로 -1
                                    continue;
                                }
                            }
                        }
                    }
                    // Parking checks for the literal-label case, with the same open defaults of 0
                    // and 3.
                    if (prefs.getFloat("pref_parking_min_list",
                            0f) != 0f ||
                            prefs.getFloat("pref_parking_max_list",
                                    3f) != 3f) {
                        if (prefs.getFloat("pref_parking_min_list",
                                0f) == 0f) {

                            if (preapartment
                                    .getParkingRatio() > prefs.getFloat(
                                    "pref_parking_max_list",
                                    3f)) {


                                shownApartments.remove(preapartment);
                                --i; // 기존 i index 제거된것이므로 -1
                                continue;
                            }
                        } else {
                            if (prefs.getFloat("pref_parking_max_list",
                                    3f) == 3f) {

                                if (preapartment
                                        .getParkingRatio() < prefs.getFloat(
                                        "pref_parking_min_list",
                                        0f)) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                // 주차 조건
                                if (preapartment
                                        .getParkingRatio() < prefs.getFloat("pref_parking_min_list",
                                        0f) ||
                                        preapartment
                                                .getParkingRatio() > prefs.getFloat("pref_parking_max_list",
                                                3f)) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            }
                        }
                    }

                    // Year checks for the literal-label case; the default maximum is read from the
                    // calendar again on each comparison.
                    if (prefs.getInt("pref_year_min_list", 1960) != 1960 ||
                            prefs.getInt("pref_year_max_list", Calendar.getInstance().get(Calendar.YEAR)) !=
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                        int year = Integer.parseInt(preapartment.getYear());

                        if (prefs.getInt("pref_year_min_list",
                                1960) == 1960) {
                            if (year > prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR))) {
                                shownApartments.remove(preapartment);
                                --i;
                                continue;
                            }
                        } else {
                            if (prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR)) ==
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                                if (year < prefs.getInt(
                                        "pref_year_min_list",
                                        0)) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                // 년도 조건
                                if (year < prefs.getInt("pref_year_min_list", 0)
                                        || year > prefs.getInt("pref_year_max_list",
                                        Calendar.getInstance().get(Calendar.YEAR))) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            }
                        }
                    }
                }
            } else { // 특정 지명이 선택되었을 때

                // A specific region: only listings whose street equals the selected label are
                // copied in, so the spinner text must match the street strings collected in
                // fetchApartments.
                String str = ((TmpActivity) context).spinnerPeriod
                        .getSelectedItem().toString();

                // Iterates allApartments, not shownApartments, so adding to shownApartments inside
                // the loop does not disturb the iterator.
                for (Iterator<Listing2> iter = allApartments.iterator(); iter.hasNext(); ) {
                    Listing2 preapartment = iter.next();

                    // Exact, case-sensitive comparison; a street that differs only in case from
                    // the selected label is left out.
                    if (preapartment.getStreet().equals(str)) {
                        shownApartments.add(preapartment);
                    }

                }


                // Removal loop over that street's listings, again checking households, parking and
                // year in that order.
                for (int i = 0; i < shownApartments.size(); i++) {
                    Listing2 preapartment = shownApartments.get(i);

                    if (prefs.getInt("pref_household_min_list",
                            0) != 0 ||
                            prefs.getInt("pref_household_max_list",
                                    5000) != 5000) {
                        // min is zero and max is not 5000
                        if (prefs.getInt("pref_household_min_list",
                                0) == 0) {
                            if (preapartment
                                    .getHousehold() > prefs.getInt(
                                    "pref_household_max_list",
                                    5000)) {

                                shownApartments.remove(preapartment);
                                --i;
                                continue;
                            }
                        } else {
                            if (prefs.getInt("pref_household_max_list",
                                    5000) != 5000) {


                                if (preapartment
                                        .getHousehold() < prefs.getInt(
                                        "pref_household_min_list",
                                        0) ||
                                        preapartment
                                                .getHousehold() > prefs.getInt(
                                                "pref_household_max_list",
                                                5000)) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                if (preapartment
                                        .getHousehold() < prefs.getInt(
                                        "pref_household_min_list",
                                        0)) {

                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            }
                        }
                    }
                    if (prefs.getFloat("pref_parking_min_list",
                            0f) != 0f ||
                            prefs.getFloat("pref_parking_max_list",
                                    3f) != 3f) {
                        if (prefs.getFloat("pref_parking_min_list",
                                0f) == 0f) {

                            if (preapartment
                                    .getParkingRatio() > prefs.getFloat(
                                    "pref_parking_max_list",
                                    3f)) {


                                shownApartments.remove(preapartment);
                                --i; // 기존 i index 제거된것이므로 -1
                                continue;
                            }
                        } else {
                            if (prefs.getFloat("pref_parking_max_list",
                                    3f) == 3f) {

                                if (preapartment
                                        .getParkingRatio() < prefs.getFloat(
                                        "pref_parking_min_list",
                                        0f)) {


                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                // 주차 조건
                                if (preapartment
                                        .getParkingRatio() < prefs.getFloat("pref_parking_min_list",
                                        0f) ||
                                        preapartment
                                                .getParkingRatio() > prefs.getFloat("pref_parking_max_list",
                                                3f)) {

                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            }
                        }
                    }

                    if (prefs.getInt("pref_year_min_list", 1960) != 1960 ||
                            prefs.getInt("pref_year_max_list", Calendar.getInstance().get(Calendar.YEAR)) !=
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                        int year = Integer.parseInt(preapartment.getYear());

                        if (prefs.getInt("pref_year_min_list",
                                1960) == 1960) {
                            if (year > prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR))) {
                                shownApartments.remove(preapartment);
                                --i;
                                continue;
                            }
                        } else {
                            if (prefs.getInt("pref_year_max_list",
                                    Calendar.getInstance().get(Calendar.YEAR)) ==
                                    Calendar.getInstance().get(Calendar.YEAR)) {
                                if (year < prefs.getInt(
                                        "pref_year_min_list",
                                        0)) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            } else {
                                // 년도 조건
                                if (year < prefs.getInt("pref_year_min_list", 0)
                                        || year > prefs.getInt("pref_year_max_list",
                                        Calendar.getInstance().get(Calendar.YEAR))) {
                                    shownApartments.remove(preapartment);
                                    --i;
                                    continue;
                                }
                            }
                        }
                    }
                }
            }

        } catch (
                IndexOutOfBoundsException e) {
            ((TmpActivity) context).setSpinnerPeriodItems(cityNames);
            // On an index error the spinner is refilled from cityNames, and every fetched listing
            // is appended to whatever the interrupted branch had already put in shownApartments.
            shownApartments.addAll(allApartments);
            e.printStackTrace();
        }

        // Sort choice from the sort dialog, 0 when it has never been set; each case sorts in place
        // with one comparator, and any other stored value keeps the filter order.
        switch (prefs.getInt("pref_sort_list", 0)) {
            case 0:
                Collections.sort(shownApartments, ValueDescComparator2.instance);

                break;
            case 1:
                Collections.sort(shownApartments, DescendingRankComparator.INSTANCE);

                break;
            case 2:
                Collections.sort(shownApartments, ParkingRatioDescComparator.INSTANCE);
                break;

            case 3:
                Collections.sort(shownApartments, NameDescComparator.instance);
                break;

            case 4:
                Collections.sort(shownApartments, CountDescComparator.INSTANCE);
                break;


            case 5:
                Collections.sort(shownApartments, AscMinPriceComparator.INSTANCE);
                break;


            case 6:
                Collections.sort(shownApartments, DescRatio2Comparator.INSTANCE);
                break;


            case 7:
                Collections.sort(shownApartments, DescendingTComparator.instance);
                break;
        } // END---OF SWITCH

        // 1. After getting ITEMS FILTERED

        // Show the filtered apartments on the horizontal recyclerView
        adapter = new ApartmentAdapter3(context, shownApartments);
        // A new adapter over the filtered list replaces the previous one on each call; showMarkers
        // must then run before selectItem, because selectItem reads markerList by position and
        // that list is rebuilt in showMarkers.
        recyclerView.setAdapter(adapter);

        // 2. After filtered, show markers of shownApartments
        showMarkers();

        // END progress bar
        ((TmpActivity) context).setLoadingVisible(false);

        // 3. Get selected item by tap OR remain existing item
        if (shownApartments.size() > 0)
            selectItem(selectedIndex);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's lifetime; the cast on the next line throws ClassCastException
        // when the host is not TmpActivity.
        this.context = context;
        ((TmpActivity) this.context).listFragment = ApartmentListFragment.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the context stored in onAttach, which runs first; filters and dialogs need
        // prefs before they can run.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);

        // The three lists are created once and afterwards only cleared and refilled, so their
        // references stay the same for the fragment's life.
        allApartments = new ArrayList<Listing2>();
        shownApartments = new ArrayList<Listing2>();

        cityNames = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // Inflate fragment by fragment_tmp_1.xml
        View view = LayoutInflater.from(context)
                .inflate(R.layout.fragment_tmp_1, container, false);

        // The layout manager is not set here; onActivityCreated attaches it after the view exists.
        recyclerView = view.findViewById(R.id.rv_apart);

        return view;
    }

    /**
     * Copies the positions of the state and city spinners into the activity's saved fields on
     * every pause, before the superclass call.
     */
    @Override
    public void onPause() {
        ((TmpActivity) context).savedSpinner1Pos =
                ((TmpActivity) context).spinnerState.getSelectedItemPosition();
        ((TmpActivity) context).savedSpinner2Pos =
                ((TmpActivity) context).spinnerCity.getSelectedItemPosition();

        super.onPause();
    }
}

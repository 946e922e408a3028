/*
 * Shows auctions for the region picked in the host activity's state and city spinners, both as a
 * list and as map markers, and lets the user narrow and order them. fetchAuctions posts the
 * region, turns each JSON object of the reply into a Listing in allItems, then calls applyFilters.
 * applyFilters copies allItems into visibleItems, drops items outside the ranges saved in default
 * SharedPreferences, sorts them, rebuilds the list adapter and calls updateMarkers. visibleItems
 * and the activity's markerList are filled in the same order, so the single index selectedIndex
 * picks both a list row and its marker. The host must be a TmpActivity, because every activity
 * access goes through a cast of context.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Listing;
import app.ui.list.TabPagerAdapter;
import app.util.StringUtils;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.cyletia.homefinder_direct.Ui.TmpActivity;



import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuctionListFragment extends androidx.fragment.app.Fragment {
    /**
     * Set in onCreateView, given its layout manager in onActivityCreated, and handed a new adapter
     * on every applyFilters run.
     */
    public RecyclerView recyclerView;
    /**
     * Null until the first applyFilters run; each run replaces it with a new adapter over
     * visibleItems.
     */
    public TabPagerAdapter adapter;
    /**
     * The host activity, stored by onAttach; each use casts it to TmpActivity.
     */
    public Context context;
    /**
     * Scratch value: the length of the last reply array, used only as the parse loop bound.
     */
    public int itemCount;
    public JSONObject currentJson;
    /**
     * Doubles as scratch during parsing, where it holds each new Listing in turn; updateMarkers
     * later resets it to the selected visible item, or to null when none is left.
     */
    public Listing selectedItem;
    /**
     * Every listing parsed from the last reply, unfiltered; filters always start again from this
     * list.
     */
    public ArrayList<Listing> allItems;
    /**
     * The filtered and sorted subset shown in the list; markerList follows the same order.
     */
    public ArrayList<Listing> visibleItems;
    public AlertDialog dialog;
    public AlertDialog.Builder dialogBuilder;
    public SharedPreferences prefs;
    /**
     * Position in visibleItems, and therefore in markerList, of the selected auction;
     * fetchAuctions resets it to 0.
     */
    public int selectedIndex;
    /**
     * The seekbar of the range dialog opened most recently by showFilterDialog.
     */
    public CrystalRangeSeekbar rangeSeekbar;

    public AuctionListFragment() {
    }

    /**
     * Rebuilds every marker from visibleItems and then focuses the map on the selected auction, or
     * shows a message when no auction is left.
     */
    public void updateMarkers() {
        ((TmpActivity) this.context).googleMap.clear();
        ((TmpActivity) this.context).markerList.clear();
        // Markers are added in list order, so markerList.get(i) is the marker of
        // visibleItems.get(i); selectItem and the info-window call below depend on this.
        for (Listing visibleItem : this.visibleItems) {
            TmpActivity activity = (TmpActivity) this.context;
            ArrayList<com.google.android.gms.maps.model.Marker> markers = activity.markerList;
            com.google.android.gms.maps.GoogleMap map = activity.googleMap;
            com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
            markerOptions.icon(((TmpActivity) this.context).markerIcon);
            markerOptions.title(visibleItem.street);
            markerOptions.snippet(visibleItem.district);
            markerOptions.position(visibleItem.location);
            markers.add(map.addMarker(markerOptions));
        }
        if (this.visibleItems.size() > 0) {
            // A filter can leave fewer auctions than the selected position: the first is selected.
            if (this.selectedIndex >= this.visibleItems.size()) {
                this.selectedIndex = 0;
            }
            this.selectedItem = this.visibleItems.get(this.selectedIndex);
            ((TmpActivity) this.context).markerList.get(this.selectedIndex).showInfoWindow();
            // A map zoomed out below 15 is zoomed in to 15 on the item, while a closer zoom is
            // kept and the camera only pans.
            if (((TmpActivity) this.context).googleMap.getCameraPosition().zoom < 15.0f) {
                ((TmpActivity) this.context).googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.selectedItem.location, 15.0f));
            } else {
                ((TmpActivity) this.context).googleMap.moveCamera(CameraUpdateFactory.newLatLng(this.selectedItem.location));
            }
            ((TmpActivity) this.context).showAuctionSnackbar(this.selectedItem);
        } else {
            ((TmpActivity) this.context).showMessageSnackbar(this.context.getString(com.cyletia.homefinder_direct.R.string.sb_none_auction));
            // No auction is left to select, so the stale selection is dropped.
            this.selectedItem = null;
        }
    }

    /**
     * Shows the loading indicator and requests the auctions for the current region; the reply is
     * handled asynchronously, and both the success and the error path end in applyFilters, which
     * hides the indicator again.
     */
    public void fetchAuctions() {
        String url;
        ((TmpActivity) this.context).setLoadingVisible(true);
        // Cleared before the request, so when the request fails applyFilters works on an empty
        // list and shows the no-auction message.
        this.allItems.clear();
        this.selectedIndex = 0;
        String selectedState = ((TmpActivity) this.context).spinnerState.getSelectedItem().toString();
        String selectedCity = ((TmpActivity) this.context).spinnerCity.getSelectedItem().toString();
        url = "http://203.0.113.10/fetch_local_auction.php/";
        com.androidnetworking.common.ANRequest.PostRequestBuilder requestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>(url);
        // The region parameter is built by StringUtils.concat from the state spinner text, a space
        // and the city spinner text.
        String region = StringUtils.concat(selectedState, " ", selectedCity);
        requestBuilder.addBodyParameter("region", region);
        requestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);
        com.androidnetworking.common.ANRequest request = requestBuilder.build();
        com.androidnetworking.interfaces.JSONArrayRequestListener listener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // Logs the failure and still runs applyFilters, so the list, markers and loading
                // indicator are brought to the empty state.
                StringUtils.logError(error, StringUtils.newBuilder("Error: "), "Tag");
                AuctionListFragment.this.applyFilters();
            }

            @Override
            public void onResponse(JSONArray response) {
                AuctionListFragment.this.itemCount = response.length();
                for (int i = 0; i < AuctionListFragment.this.itemCount; i++) {
                    try {
                        AuctionListFragment.this.currentJson = response.getJSONObject(i);
                        // Reads every field by name with the strict org.json getters, so a missing
                        // or mistyped field throws JSONException for that object.
                        AuctionListFragment.this.selectedItem = new Listing(AuctionListFragment.this.currentJson.getInt("id"), AuctionListFragment.this.currentJson.getString("case"), AuctionListFragment.this.currentJson.getString("date"), AuctionListFragment.this.currentJson.getString("time"), AuctionListFragment.this.currentJson.getString("category"), AuctionListFragment.this.currentJson.getString("address"), AuctionListFragment.this.currentJson.getString("name"), AuctionListFragment.this.currentJson.getString("year"), AuctionListFragment.this.currentJson.getString("complex"), AuctionListFragment.this.currentJson.getInt("floor"), AuctionListFragment.this.currentJson.getString("numOfHouse"), AuctionListFragment.this.currentJson.getDouble("area1"), AuctionListFragment.this.currentJson.getDouble("area2"), AuctionListFragment.this.currentJson.getInt("price1"), AuctionListFragment.this.currentJson.getInt("price2"), AuctionListFragment.this.currentJson.getString("comment"), AuctionListFragment.this.currentJson.getString("url"), AuctionListFragment.this.currentJson.getString("code"), AuctionListFragment.this.currentJson.getString("imagePath"), AuctionListFragment.this.currentJson.getDouble("lat"), AuctionListFragment.this.currentJson.getDouble("lng"));
                        AuctionListFragment.this.allItems.add(AuctionListFragment.this.selectedItem);
                    } catch (JSONException e) {
                        // A bad object is skipped and the loop moves on to the next one, so one
                        // broken entry does not drop the whole reply.
                        e.printStackTrace();
                    }
                }
                AuctionListFragment.this.applyFilters();
            }
        };
        // Returns at once; allItems stays empty until one of the listener callbacks runs.
        request.getAsJSONArray(listener);
    }

    @SuppressLint({"InflateParams", "SetTextI18n", "DefaultLocale"})
    public void showFilterDialog(int choice) {
        View dialogView = null;
        String title;
        if (choice != 0) {
            if (choice == 1) {
                // Choices 1 and 2 share the dialog_filter_4 layout and differ only in their label
                // listener and title.
                dialogView = getLayoutInflater().inflate(com.cyletia.homefinder_direct.R.layout.dialog_filter_4, null, false);
                this.rangeSeekbar = (CrystalRangeSeekbar) dialogView.findViewById(com.cyletia.homefinder_direct.R.id.rangeSeekbar);
                final TextView tvMin = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_min);
                final TextView tvMax = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_max);
                this.rangeSeekbar.setOnRangeSeekbarChangeListener(new AreaRangeListener2(tvMin, tvMax));
                title = this.context.getString(com.cyletia.homefinder_direct.R.string.chip_sort33);
            } else if (choice == 2) {
                dialogView = getLayoutInflater().inflate(com.cyletia.homefinder_direct.R.layout.dialog_filter_4, null, false);
                this.rangeSeekbar = (CrystalRangeSeekbar) dialogView.findViewById(com.cyletia.homefinder_direct.R.id.rangeSeekbar);
                final TextView tvMin = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_min);
                final TextView tvMax = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_max);
                this.rangeSeekbar.setOnRangeSeekbarChangeListener(new AreaRangeTextListener(tvMin, tvMax));
                title = this.context.getString(com.cyletia.homefinder_direct.R.string.chip_sort34);
            } else if (choice == 3) {
                // Choices 3 and 4 share the dialog_filter_5 layout.
                dialogView = getLayoutInflater().inflate(com.cyletia.homefinder_direct.R.layout.dialog_filter_5, null, false);
                this.rangeSeekbar = (CrystalRangeSeekbar) dialogView.findViewById(com.cyletia.homefinder_direct.R.id.rangeSeekbar);
                final TextView tvMin = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_min);
                final TextView tvMax = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_max);
                this.rangeSeekbar.setOnRangeSeekbarChangeListener(new PriceRangeListener(tvMin, tvMax));
                title = this.context.getString(com.cyletia.homefinder_direct.R.string.chip_sort10);
            } else if (choice == 4) {
                dialogView = getLayoutInflater().inflate(com.cyletia.homefinder_direct.R.layout.dialog_filter_5, null, false);
                this.rangeSeekbar = (CrystalRangeSeekbar) dialogView.findViewById(com.cyletia.homefinder_direct.R.id.rangeSeekbar);
                final TextView tvMin = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_min);
                final TextView tvMax = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_max);
                this.rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeLabelListener3(tvMin, tvMax));
                title = this.context.getString(com.cyletia.homefinder_direct.R.string.chip_sort11);
            } else if (choice == 5) {
                dialogView = getLayoutInflater().inflate(com.cyletia.homefinder_direct.R.layout.dialog_filter_3, null, false);
                CrystalRangeSeekbar yearSeekbar = (CrystalRangeSeekbar) dialogView.findViewById(com.cyletia.homefinder_direct.R.id.rangeSeekbar);
                this.rangeSeekbar = yearSeekbar;
                // the year range ends at the current year
                yearSeekbar.setMaxValue(Calendar.getInstance().get(1)).setMaxStartValue(Calendar.getInstance().get(1)).apply();
                final TextView tvMin = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_min);
                final TextView tvMax = dialogView.findViewById(com.cyletia.homefinder_direct.R.id.tv_max);
                this.rangeSeekbar.setOnRangeSeekbarChangeListener(new YearRangeListener3(tvMin, tvMax));
                title = this.context.getString(com.cyletia.homefinder_direct.R.string.chip_sort6);
            } else {
                title = "";
            }
        } else {
            title = this.context.getString(com.cyletia.homefinder_direct.R.string.txt_dialog_title_sort);
        }
        // The sort dialog has no custom view or buttons; picking an entry calls
        // SortOrderClickListener, which is handed this fragment.
        if (choice == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            this.dialogBuilder = builder;
            builder.setTitle(title).setItems(com.cyletia.homefinder_direct.R.array.array_sort2, new SortOrderClickListener(this));
            AlertDialog alertCreate = this.dialogBuilder.create();
            this.dialog = alertCreate;
            alertCreate.show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        this.dialogBuilder = builder;
        // Cancel uses the shared DismissDialogListener.INSTANCE; Apply uses a new
        // FilterRangeResetListener bound to this fragment and choice.
        this.dialog = builder.setTitle(title).setView(dialogView)
                .setPositiveButton(getString(com.cyletia.homefinder_direct.R.string.btn_apply), new FilterRangeResetListener(this, choice))
                .setNegativeButton(getString(com.cyletia.homefinder_direct.R.string.btn_cancel), DismissDialogListener.INSTANCE).create();
        this.dialog.show();
        // Buttons are styled only after show(), because AlertDialog.getButton returns null until
        // the dialog has been created; the null checks guard that case.
        Button positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            positiveButton.setTextColor(getResources().getColor(com.cyletia.homefinder_direct.R.color.colorPrimary));
        }
        Button negativeButton = this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            negativeButton.setTextColor(getResources().getColor(com.cyletia.homefinder_direct.R.color.colorPrimary));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so recyclerView is already set when the layout manager is
        // attached.
        super.onActivityCreated(savedInstanceState);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
    }

    /**
     * Selects the auction at position in visibleItems, opens its marker's info window, pans the
     * map to it without changing zoom, and shows its snackbar. An ArrayIndexOutOfBoundsException
     * from the lookup is printed and the method returns with the selection unchanged.
     */
    public void selectItem(int position) {
        Listing item;
        try {
            item = this.selectedItem = this.visibleItems.get(position);
            this.selectedIndex = position;
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        ((TmpActivity) this.context).markerList.get(this.visibleItems.indexOf(item)).showInfoWindow();
        ((TmpActivity) this.context).googleMap.animateCamera(CameraUpdateFactory.newLatLng(this.selectedItem.location));
        ((TmpActivity) this.context).showAuctionSnackbar(this.selectedItem);
    }

    /**
     * Rebuilds visibleItems from allItems using the range filters in prefs, sorts it by the saved
     * order, then refreshes the list, the markers and the selection. Each range pair has a
     * default, 0 to 300 for areas, 0 to 30 for prices and 1960 to the current year for years. A
     * bound left at its default means no limit on that side, and a pair left at both defaults
     * skips that test.
     */
    public void applyFilters() {
        // The old adapter is told about the empty list before the refill, so it never refers to
        // removed rows; an IllegalStateException from that notify is printed and filtering goes
        // on.
        this.visibleItems.clear();
        if (this.adapter != null) {
            try {
                this.adapter.notifyDataSetChanged();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        this.visibleItems.addAll(this.allItems);
        for (int i = 0; i < this.visibleItems.size(); i++) {
            Listing item = this.visibleItems.get(i);
            // Each test that removes the item breaks out of this block to the i-- below; a
            // continue skips the i-- because the item was kept.
            filter:
            {
                // Exclusive area test. With min 0 and max 120, an item of 130 is removed. With min
                // 40 and max 300, only items under 40 go. With min 40 and max 120, both bounds
                // apply.
                if (this.prefs.getInt("pref_area_1_min_list", 0) != 0 || this.prefs.getInt("pref_area_1_max_list", 300) != 300) {
                    if (this.prefs.getInt("pref_area_1_min_list", 0) == 0) {
                        if (item.exclusiveArea > this.prefs.getInt("pref_area_1_max_list", 300)) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (this.prefs.getInt("pref_area_1_max_list", 300) == 300) {
                        if (item.exclusiveArea < this.prefs.getInt("pref_area_1_min_list", 0)) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (item.exclusiveArea < this.prefs.getInt("pref_area_1_min_list", 0) || item.exclusiveArea > this.prefs.getInt("pref_area_1_max_list", 300)) {
                        this.visibleItems.remove(item);
                        break filter;
                    }
                }
                // Supply area test, with the same default-means-open rule on its own pair of keys.
                if (this.prefs.getInt("pref_area_2_min_list", 0) != 0 || this.prefs.getInt("pref_area_2_max_list", 300) != 300) {
                    if (this.prefs.getInt("pref_area_2_min_list", 0) == 0) {
                        if (item.supplyArea > this.prefs.getInt("pref_area_2_max_list", 300)) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (this.prefs.getInt("pref_area_2_max_list", 300) == 300) {
                        if (item.supplyArea < this.prefs.getInt("pref_area_2_min_list", 0)) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (item.supplyArea < this.prefs.getInt("pref_area_2_min_list", 0) || item.supplyArea > this.prefs.getInt("pref_area_2_max_list", 300)) {
                        this.visibleItems.remove(item);
                        break filter;
                    }
                }
                // Price test. Saved bounds are multiplied by 10000 before the comparison with
                // getPriceUnit, so a max of 25 removes items whose value is above 250000.
                if (this.prefs.getInt("pref_price_1_min_list", 0) != 0 || this.prefs.getInt("pref_price_1_max_list", 30) != 30) {
                    if (this.prefs.getInt("pref_price_1_min_list", 0) == 0) {
                        if (item.getPriceUnit() > this.prefs.getInt("pref_price_1_max_list", 30) * 10000) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (this.prefs.getInt("pref_price_1_max_list", 30) == 30) {
                        if (item.getPriceUnit() < this.prefs.getInt("pref_price_1_min_list", 0) * 10000) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (item.getPriceUnit() < this.prefs.getInt("pref_price_1_min_list", 0) * 10000 || item.getPriceUnit() > this.prefs.getInt("pref_price_1_max_list", 30) * 10000) {
                        this.visibleItems.remove(item);
                        break filter;
                    }
                }
                // Deposit test, on getDepositUnit, with the same 10000 scaling and defaults of 0
                // and 30.
                if (this.prefs.getInt("pref_price_2_min_list", 0) != 0 || this.prefs.getInt("pref_price_2_max_list", 30) != 30) {
                    if (this.prefs.getInt("pref_price_2_min_list", 0) == 0) {
                        if (item.getDepositUnit() > this.prefs.getInt("pref_price_2_max_list", 30) * 10000) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (this.prefs.getInt("pref_price_2_max_list", 30) == 30) {
                        if (item.getDepositUnit() < this.prefs.getInt("pref_price_2_min_list", 0) * 10000) {
                            this.visibleItems.remove(item);
                            break filter;
                        }
                    } else if (item.getDepositUnit() < this.prefs.getInt("pref_price_2_min_list", 0) * 10000 || item.getDepositUnit() > this.prefs.getInt("pref_price_2_max_list", 30) * 10000) {
                        this.visibleItems.remove(item);
                        break filter;
                    }
                }
                // Both year bounds at their defaults, 1960 and the current year, means no year
                // filter, and the item is kept.
                if (this.prefs.getInt("pref_year_auction_min_list", 1960) == 1960 && StringUtils.getPrefInt(1, this.prefs, "pref_year_auction__max_list") == Calendar.getInstance().get(1)) {
                    continue;
                }
                // The year is parsed from the address field, so a non-numeric value throws
                // NumberFormatException out of applyFilters.
                int year = Integer.parseInt(item.address);
                // A minimum left at 1960 checks only the upper bound, and an upper bound equal to
                // the current year checks only the minimum; otherwise both bounds apply.
                if (this.prefs.getInt("pref_year_auction_min_list", 1960) == 1960) {
                    if (year <= StringUtils.getPrefInt(1, this.prefs, "pref_year_auction__max_list")) {
                        continue;
                    }
                    this.visibleItems.remove(item);
                } else if (StringUtils.getPrefInt(1, this.prefs, "pref_year_auction__max_list") == Calendar.getInstance().get(1)) {
                    if (year >= this.prefs.getInt("pref_year_auction_min_list", 0)) {
                        continue;
                    }
                    this.visibleItems.remove(item);
                } else {
                    if (year >= this.prefs.getInt("pref_year_auction_min_list", 0) && year <= StringUtils.getPrefInt(1, this.prefs, "pref_year_auction__max_list")) {
                        continue;
                    }
                    this.visibleItems.remove(item);
                }
            }
            // the item was removed, so the next one now sits at the same index
            i--;
        }
        // Sort orders 0 to 6 each map to one comparator; any other saved value leaves visibleItems
        // in the order of the reply.
        switch (this.prefs.getInt("pref_sort_auction_list", 0)) {
            case 0:
                Collections.sort(this.visibleItems, ByDisplayNameComparator.INSTANCE);
                break;
            case 1:
                Collections.sort(this.visibleItems, DescByLabelComparator.INSTANCE);
                break;
            case 2:
                Collections.sort(this.visibleItems, PriceComparator4.INSTANCE);
                break;
            case 3:
                Collections.sort(this.visibleItems, ValueDescComparator.INSTANCE);
                break;
            case 4:
                Collections.sort(this.visibleItems, ItemDescComparator.INSTANCE);
                break;
            case 5:
                Collections.sort(this.visibleItems, RankComparator.INSTANCE);
                break;
            case 6:
                Collections.sort(this.visibleItems, NameComparator3.INSTANCE);
                break;
        }
        // A new adapter is created for each run instead of reusing the old one.
        this.adapter = new TabPagerAdapter(this.context, this.visibleItems);
        this.recyclerView.setAdapter(this.adapter);
        // Runs before selectItem, because selectItem reads markerList, which only holds markers
        // for the current visibleItems after updateMarkers, and updateMarkers also pulls an
        // out-of-range selectedIndex back to 0.
        updateMarkers();
        ((TmpActivity) this.context).setLoadingVisible(false);
        // selectItem repeats the info window, camera move and snackbar that updateMarkers already
        // did, but this time with an animated pan.
        if (this.visibleItems.size() != 0) {
            selectItem(this.selectedIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((TmpActivity) context).chartFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.context);
        this.allItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(this.context).inflate(com.cyletia.homefinder_direct.R.layout.fragment_tmp_2, container, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(com.cyletia.homefinder_direct.R.id.rv_auction);
        return rootView;
    }

    @Override
    public void onPause() {
        ((TmpActivity) this.context).savedSpinner1PosTab2 = ((TmpActivity) this.context).spinnerState.getSelectedItemPosition();
        ((TmpActivity) this.context).savedSpinner2PosTab2 = ((TmpActivity) this.context).spinnerCity.getSelectedItemPosition();
        super.onPause();
    }
}

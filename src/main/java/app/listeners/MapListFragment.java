/*
 * Shows listings on a Google map and in a horizontally paged card list beneath it, in one of three
 * modes picked by listType. onMapReady stores the map and moves the camera. loadApts or
 * loadAuctions then post the visible map bounds to a server and parse the JSON array into aptItems
 * or auctionItems, handing off to sortItems or refreshList. refreshList rebuilds the adapter and
 * adds one marker per item in list order, so a marker's index in markers equals its card's adapter
 * position; the scroll listeners and onMarkerClick rely on that match. The loading flag, set by
 * the loaders and cleared by refreshList, drives updateVisibility, and sort choices persist in the
 * activity's SharedPreferences.
 */
package app.listeners;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;


import app.model.Listing;
import app.model.Listing2;
import app.ui.list.AuctionAdapter;
import app.ui.list.FlatAptAdapter;
import app.location.LocationRepository;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own chip click handler, map-ready callback and marker click handler, so map, list
 * and dialog events all read and write the public fields below; the listener classes built with
 * this fragment receive it as their argument.
 */
public class MapListFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady runs; every method here that touches the map, including refreshList,
     * updateVisibility and both loaders, needs it set.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    public MapView mapView;
    /**
     * Length of the last JSON response array, written by both loaders' response callbacks.
     */
    public int itemCount;
    /**
     * Holds the array element being parsed inside a response callback; after a load it refers to
     * the last element read.
     */
    public JSONObject currentJson;
    /**
     * Written in two places: the sort chip stores the favorite picked for removal here, and
     * loadApts also reuses it for each parsed listing, so after a sale load it holds the last one
     * parsed.
     */
    public Listing2 selectedFavorite;
    public Context context;
    public FlatAptAdapter aptAdapter;
    public LottieAnimationView progressView;
    public TextView emptyText;
    public WrapContentLinearLayoutManager aptLayoutManager, auctionLayoutManager;
    /**
     * tempItems is scratch space for sortItems, which parks zero-valued listings there during the
     * ascending sorts.
     */
    public ArrayList<Listing2> aptItems, favoriteItems, tempItems;
    public ArrayList<Listing> auctionItems;
    public Listing currentAuction;
    public RecyclerView aptList, auctionList;
    public boolean loading;
    public IndefinitePagerIndicator pagerIndicator;
    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;
    /**
     * Rebuilt by refreshList in the same order as the active item list, so index i here matches
     * card position i in the visible RecyclerView.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    public int listType; //0: 매매 1: 경매 2: 관심 물건
    public Chip mapChip, sortChip;
    public ChipGroup chipGroup;
    /**
     * Each key selects one of six sort fields (0 to 5) and each order selects 0 or 1; they start
     * from preferences in onActivityCreated and change in sortItems.
     */
    public int aptSortKey, aptSortOrder, auctionSortKey, auctionSortOrder;
    public LocationRepository locationReader;
    /**
     * True until the first moveCameraToInitial call, which is the only call allowed to use the
     * saved last camera position.
     */
    public boolean initialCamera = true;
    /**
     * Set by each load to the string form of the visible region's corners, latWest and lngWest
     * from the southwest corner, latEast and lngEast from the northeast one, and sent as the
     * request body.
     */
    public String latWest, latEast, lngWest, lngEast;
    public String quotedFavCodes;
    public ArrayList<String> favCodes;
    /**
     * Image for the custom info window; the code here clears it before every showInfoWindow, so
     * markers shown from this class get a window without the image.
     */
    @Nullable
    public Drawable infoImage;

    @Override
    public void onAttach(@NonNull Context context){
        super.onAttach(context);

        this.context = context;
        ((MainActivity)context).apartmentFragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        aptItems = new ArrayList<>();
        auctionItems = new ArrayList<>();
        favoriteItems = new ArrayList<>();
        tempItems = new ArrayList<>();
        listType = 0;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        // Inflates with the context saved in onAttach rather than the supplied inflater.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_main_1, container, false);

        mapView = rootView.findViewById(R.id.mapView);
        progressView = rootView.findViewById(R.id.progressBar);
        pagerIndicator = rootView.findViewById(R.id.indicator);
        chipGroup = rootView.findViewById(R.id.chipGroup);
        mapChip = rootView.findViewById(R.id.chip_map);
        sortChip = rootView.findViewById(R.id.chip_sort);
        mapChip.setOnClickListener(this);
        sortChip.setOnClickListener(this);
        aptList = rootView.findViewById(R.id.rv_apt);
        auctionList = rootView.findViewById(R.id.rv_auction);
        emptyText = rootView.findViewById(R.id.tv_none);
        // Both lists scroll horizontally, and each PagerSnapHelper below snaps to one card at a
        // time, so one card at a time is fully visible.
        aptLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        aptList.setLayoutManager(aptLayoutManager);
        auctionLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        auctionList.setLayoutManager(auctionLayoutManager);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(aptList);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(auctionList);

        // When a sale or favorite swipe comes to rest on a fully visible card, the marker at the
        // same index shows its info window; this works only because refreshList keeps markers in
        // list order.
        aptList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE && aptLayoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION){
                    infoImage = null;
                    markers.get(aptLayoutManager.findFirstCompletelyVisibleItemPosition()).showInfoWindow();
                    // Only in favorites mode does the camera follow the card, centering on that
                    // favorite's position; in sale mode only the info window changes.
                    if(listType == 2){
                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(favoriteItems.get(aptLayoutManager.findFirstCompletelyVisibleItemPosition()).getLatLng()));
                    }
                }
            }
        });
        // Same index-matching for auction cards, without moving the camera.
        auctionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE && auctionLayoutManager.findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION){
                    infoImage = null;
                    markers.get(auctionLayoutManager.findFirstCompletelyVisibleItemPosition()).showInfoWindow();
                }
            }
        });

        // Checked-chip changes go to MapChipListener, which receives this fragment.
        chipGroup.setOnCheckedChangeListener(new MapChipListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        aptSortKey = ((MainActivity)context).prefs.getInt("pref_sort_apt_1", 0);
        aptSortOrder = ((MainActivity)context).prefs.getInt("pref_sort_apt_2", 0);
        auctionSortKey = ((MainActivity)context).prefs.getInt("pref_sort_auction_1", 0);
        auctionSortOrder = ((MainActivity)context).prefs.getInt("pref_sort_auction_2", 0);

        if(mapView != null){
            // MapView needs its own lifecycle calls forwarded; onCreate must reach it before
            // getMapAsync.
            mapView.onCreate(savedInstanceState);
        }

        locationReader = new LocationRepository(context);
        // The map callback onMapReady sets googleMap. Methods that use googleMap must not run before
        // it.
        mapView.getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        if(mapView != null){
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.chip_map:
                // Lists the map_type string array; a tap on an item goes to
                // ZoomDialogClickListener.
                androidx.appcompat.app.AlertDialog.Builder mapBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                String mapTitle = context.getString(R.string.tv_map_title);
                mapBuilder.setTitle(mapTitle);
                ZoomDialogClickListener zoomListener = new ZoomDialogClickListener(this);
                mapBuilder.setItems(R.array.map_type, zoomListener);
                androidx.appcompat.app.AlertDialog mapDialog = mapBuilder.create();
                mapDialog.show();
                break;
            case R.id.chip_sort:
                if(listType == 2){
                    if(favoriteItems.size() > 0){
                        // Picks the card to remove: the first completely visible one, else the
                        // first partly visible one; when both are -1 (no card laid out) the click
                        // does nothing.
                        int position = aptLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if(position == -1) position = aptLayoutManager.findFirstVisibleItemPosition();
                        if(position == -1) return;
                        selectedFavorite = favoriteItems.get(position);
                        androidx.appcompat.app.AlertDialog.Builder removeBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                        String removeTitle = context.getString(R.string.txt_dialog_title);
                        removeBuilder.setTitle(removeTitle);
                        // The message template is filled with the chosen favorite's name, e.g. a
                        // name "Park Tower" goes into the template's placeholder.
                        String removeMessage = String.format(context.getString(R.string.txt_dialog_remove), selectedFavorite.name);
                        removeBuilder.setMessage(removeMessage);
                        removeBuilder.setPositiveButton(context.getString(R.string.btn_remove), new FavoriteRemoveListener(this));
                        // Remove is handled by FavoriteRemoveListener with this fragment; Cancel
                        // uses the shared DismissDialogListener2 instance.
                        removeBuilder.setNegativeButton(context.getString(R.string.btn_cancel), DismissDialogListener2.INSTANCE);
                        androidx.appcompat.app.AlertDialog removeDialog = removeBuilder.create();
                        removeDialog.show();
                        // Buttons are looked up after show() because an AlertDialog builds its
                        // buttons only when shown; each is restyled as transparent with the
                        // primary colour text, and a null button is skipped.
                        Button negative = removeDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if(negative != null){
                            negative.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            negative.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                        Button positive = removeDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        if(positive != null){
                            positive.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                            positive.setTextColor(getResources().getColor(R.color.colorPrimary));
                        }
                    }
                    else Toast.makeText(context, context.getString(R.string.txt_remove_none), Toast.LENGTH_LONG).show();
                    return;
                }

                // Inflated with a null parent because the dialog supplies its own container;
                // spinner1 picks the sort field and spinner2 its direction.
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sort, null);
                Spinner spinner1 = dialogView.findViewById(R.id.spinner1);
                Spinner spinner2 = dialogView.findViewById(R.id.spinner2);
                ArrayAdapter<CharSequence> adapter;

                // Only modes 0 and 1 reach here, each with its own field list and its own mapping
                // from field to direction labels.
                switch (listType){
                    case 0:
                        adapter = ArrayAdapter.createFromResource(context, R.array.config_arrange, R.layout.spinner_item);
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        // The listener is set before setAdapter, so the first selection reported
                        // after the adapter attaches also fills spinner2 for field 0.
                        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ArrayAdapter<CharSequence> valueAdapter;
                                switch (position){
                                    // Sale fields: positions 0 and 4 use count labels, 1 to 3
                                    // price labels, 5 time labels; any other position leaves
                                    // spinner2 as it was.
                                    case 0:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_count, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 1:
                                    case 2:
                                    case 3:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_price, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 4:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_count, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 5:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_time, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {}
                        });
                        spinner1.setAdapter(adapter);
                        break;
                    case 1:
                        adapter = ArrayAdapter.createFromResource(context, R.array.config_arrange_2, R.layout.spinner_item);
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        // Auction fields: position 0 uses date labels, 1 and 2 area labels, 3 and
                        // 4 price labels, 5 count labels.
                        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ArrayAdapter<CharSequence> valueAdapter;
                                switch (position){
                                    case 0:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_date, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 1:
                                    case 2:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_area, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 3:
                                    case 4:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_price, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                    case 5:
                                        valueAdapter = ArrayAdapter.createFromResource(context, R.array.config_value_count, R.layout.spinner_item);
                                        valueAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                                        spinner2.setAdapter(valueAdapter);
                                        break;
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {}
                        });
                        spinner1.setAdapter(adapter);
                        break;
                }

                // Apply hands both spinners to SpinnerApplyClickListener, and the neutral Default
                // button hands them to SpinnerDialogListener; Cancel uses the shared
                // DismissDialogListener3 instance.
                androidx.appcompat.app.AlertDialog.Builder sortBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
                String sortTitle = context.getString(R.string.txt_dialog_title_sort);
                sortBuilder.setTitle(sortTitle);
                sortBuilder.setView(dialogView);
                sortBuilder.setPositiveButton(context.getString(R.string.btn_apply), new SpinnerApplyClickListener(this, spinner1, spinner2));
                sortBuilder.setNegativeButton(context.getString(R.string.btn_cancel), DismissDialogListener3.instance);
                sortBuilder.setNeutralButton(context.getString(R.string.btn_default), new SpinnerDialogListener(this, spinner1, spinner2));
                final androidx.appcompat.app.AlertDialog sortDialog = sortBuilder.create();
                sortDialog.show();
                Button negative = sortDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if(negative != null){
                    negative.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    negative.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                Button positive = sortDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if(positive != null){
                    positive.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    positive.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                Button neutral = sortDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                if(neutral != null){
                    neutral.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    neutral.setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                break;
        }
    }

    /**
     * Picks the camera target. On the first call it uses the saved last position and zoom (zoom
     * falls back to 13); in every other case it looks up the place selected in the activity's two
     * tab rows in the bundled location JSON. It then clears initialCamera and animates to the
     * result.
     */
    public void moveCameraToInitial() {
        LatLng initialPosition;
        float initialZoom;
        float latitude = ((MainActivity)context).prefs.getFloat("pref_last_latitude", 0);
        float longitude = ((MainActivity)context).prefs.getFloat("pref_last_longitude", 0);
        // A saved coordinate of exactly 0 on either axis counts as no saved position, so a point
        // such as latitude 0.0 falls through to the tab lookup; after the first call initialCamera
        // is false and the tab lookup is always used.
        if(initialCamera && latitude != 0 && longitude != 0){
            initialPosition = new LatLng(((MainActivity)context).prefs.getFloat("pref_last_latitude", 0),
                    ((MainActivity)context).prefs.getFloat("pref_last_longitude", 0));
            initialZoom = ((MainActivity)context).prefs.getFloat("pref_last_zoom", 13.0F);
        }else{
            // The selected tab positions index the activity's stateNames and districtNames; e.g.
            // tab positions 2 and 5 give stateNames.get(2) as the JSON array key and
            // districtNames.get(5) as the name to match.
            String key1 = ((MainActivity)context).stateNames.get(((MainActivity)context).tabLayout1.getSelectedTabPosition());
            String key2 = ((MainActivity)context).districtNames.get(((MainActivity)context).tabLayout2.getSelectedTabPosition());

            // The raw JSON is re-read and re-parsed on every call, and locationReader.names is
            // reset to an empty list each time.
            locationReader.jsonText = app.util.StringUtils.readText(locationReader.context.getResources().openRawResource(R.raw.location_json));
            if(locationReader.names == null) {
                locationReader.names = new ArrayList<>();
            } else {
                locationReader.names.clear();
            }

            // Stays null unless an element of that array has a name equal to key2.
            initialPosition = null;
            try {
                locationReader.rootJson = new JSONObject(locationReader.jsonText);
                locationReader.contracts = locationReader.rootJson.getJSONArray(key1);

                // Linear scan taking lat and lng from the first element whose name matches; later
                // matches are ignored.
                for(int i = 0; i < locationReader.contracts.length(); ++i) {
                    JSONObject location = locationReader.contracts.getJSONObject(i);
                    if(location.getString("name").equals(key2)) {
                        initialPosition = new LatLng(location.getDouble("lat"), location.getDouble("lng"));
                        break;
                    }
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            } catch (Throwable ignored) {
                // any other failure keeps the position unset
            }

            locationReader.jsonText = app.util.StringUtils.readText(locationReader.context.getResources().openRawResource(R.raw.location_json));
            if(locationReader.names == null) {
                locationReader.names = new ArrayList<>();
            } else {
                locationReader.names.clear();
            }

            // Default zoom 14 is kept when no element matches or parsing fails; a match supplies
            // its own zoom, e.g. 15.5.
            double zoom = 14.0;
            try {
                locationReader.rootJson = new JSONObject(locationReader.jsonText);
                locationReader.contracts = locationReader.rootJson.getJSONArray(key1);

                for(int i = 0; i < locationReader.contracts.length(); ++i) {
                    JSONObject location = locationReader.contracts.getJSONObject(i);
                    if(location.getString("name").equals(key2)) {
                        zoom = location.getDouble("zoom");
                        break;
                    }
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            } catch (Throwable ignored) {
                // any other failure keeps the default zoom
            }

            initialZoom = (float) zoom;
        }

        // Clears the flag after the first use, so later calls, such as from tab changes, never
        // reuse the saved position.
        if(initialCamera) initialCamera = false;
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(initialPosition, initialZoom));
    }

    /**
     * Redraws everything for the current mode. It removes every map overlay, empties markers and
     * sets a fresh adapter over the active list. For a non-empty list it adds one marker per item
     * in the same order and opens the first marker's window, then reports the mode and marker
     * count to the activity. It ends by clearing loading, the only place in this file that does
     * so, and updating visibility.
     */
    public final void refreshList(){
        googleMap.clear();
        // markers is created lazily here, so scroll or marker callbacks that index it need at
        // least one refreshList to have run.
        if(markers == null) markers = new ArrayList<>();
        else markers.clear();

        switch (listType){
            case 0:
                aptAdapter = new FlatAptAdapter(context, aptItems);
                aptList.setAdapter(aptAdapter);
                // The page indicator is reattached to whichever list the mode shows and hidden
                // when there is nothing to page through.
                pagerIndicator.attachToRecyclerView(aptList);
                if(aptItems.size() > 0){
                    for (Listing2 apt : aptItems){
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        markerOptions.icon(markerIcon);
                        markerOptions.title(apt.name);
                        markerOptions.snippet(apt.address);
                        markerOptions.position(apt.getLatLng());
                        // Each marker is stored in the order of aptItems, so marker i matches card
                        // i.
                        markers.add(googleMap.addMarker(markerOptions));
                    }
                    infoImage = null;
                    // Opening marker 0 matches the list, which starts at position 0 on its new
                    // adapter.
                    markers.get(0).showInfoWindow();
                    pagerIndicator.setVisibility(View.VISIBLE);
                }else{
                    pagerIndicator.setVisibility(View.GONE);
                }
                ((MainActivity)context).updateSummary(0, markers.size());
                break;
            case 1:
                AuctionAdapter auctionAdapter = new AuctionAdapter(context, auctionItems);
                auctionList.setAdapter(auctionAdapter);
                pagerIndicator.attachToRecyclerView(auctionList);
                if(auctionItems.size() > 0){
                    for (Listing auction : auctionItems){
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        markerOptions.icon(markerIcon);
                        // Auction markers use the street as title and the district as snippet, and
                        // take their position straight from the location field.
                        markerOptions.title(auction.street);
                        markerOptions.snippet(auction.district);
                        markerOptions.position(auction.location);
                        markers.add(googleMap.addMarker(markerOptions));
                    }
                    infoImage = null;
                    markers.get(0).showInfoWindow();
                    pagerIndicator.setVisibility(View.VISIBLE);
                }else{
                    pagerIndicator.setVisibility(View.GONE);
                }
                ((MainActivity)context).updateSummary(1, markers.size());
                break;
            case 2:
                // Favorites reuse FlatAptAdapter and the sale list view, so they share aptList and
                // aptLayoutManager with mode 0.
                aptAdapter = new FlatAptAdapter(context, favoriteItems);
                aptList.setAdapter(aptAdapter);
                pagerIndicator.attachToRecyclerView(aptList);
                if(favoriteItems.size() > 0){
                    for (Listing2 favorite : favoriteItems){
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        markerOptions.icon(markerIcon);
                        markerOptions.title(favorite.name);
                        markerOptions.snippet(favorite.address);
                        markerOptions.position(favorite.getLatLng());
                        markers.add(googleMap.addMarker(markerOptions));
                    }
                    infoImage = null;
                    markers.get(0).showInfoWindow();
                    pagerIndicator.setVisibility(View.VISIBLE);
                }else{
                    pagerIndicator.setVisibility(View.GONE);
                }
                ((MainActivity)context).updateSummary(2, markers.size());
                break;
        }

        loading = false;
        updateVisibility();
    }

    /**
     * Records the key and order for the current mode, sorts that mode's list in place, saves the
     * choice to preferences when save is true, and always ends in refreshList. Favorites mode
     * sorts nothing but still refreshes; a key outside 0 to 5 or an order other than 0 or 1 leaves
     * the list unsorted.
     */
    public final void sortItems(int key, int order, boolean save){
        switch (listType){
            case 0:
                aptSortKey = key;
                aptSortOrder = order;
                switch (key){
                    case 0:
                        // Order 0 and order 1 each select a different comparator for the key; the
                        // comparator alone decides the resulting order.
                        if(order == 0) Collections.sort(aptItems, DescendingVComparator.instance);
                        else if(order == 1) Collections.sort(aptItems, AscendingVComparator.instance);
                        break;
                    case 1:
                        if(order == 0) Collections.sort(aptItems, HouseDescComparator.INSTANCE);
                        else if(order == 1) Collections.sort(aptItems, AscendingComparator.INSTANCE);
                        break;
                    case 2:
                        if(order == 0) Collections.sort(aptItems, DescByValueComparator.INSTANCE);
                        else if(order == 1) {
                            // items without a value are moved to the end
                            tempItems.clear();
                            // Removing an element shifts the rest left, so index is stepped back
                            // to re-check the slot. E.g. ratio2 values [0, 3, 0, 1]: index 0 is
                            // removed, index goes -1 then 0 and checks 3; then the next 0 is
                            // removed. The result is [3, 1] sorted, then the two zero items
                            // appended in their original order.
                            int index = 0;
                            while(index < aptItems.size()){
                                if(aptItems.get(index).ratio2 == 0.0){
                                    tempItems.add(aptItems.get(index));
                                    aptItems.remove(aptItems.get(index));
                                    index--;
                                }
                                index++;
                            }
                            Collections.sort(aptItems, Ratio2AscComparator.INSTANCE);
                            aptItems.addAll(tempItems);
                        }
                        break;
                    case 3:
                        if(order == 0) Collections.sort(aptItems, DoubleValueDescComparator.INSTANCE);
                        else if(order == 1) {
                            // Same partition as above on ratio1: zero-valued listings are set
                            // aside, the rest sorted with ApartmentComparator, and the zero ones
                            // appended at the end.
                            tempItems.clear();
                            int index = 0;
                            while(index < aptItems.size()){
                                if(aptItems.get(index).ratio1 == 0.0){
                                    tempItems.add(aptItems.get(index));
                                    aptItems.remove(aptItems.get(index));
                                    index--;
                                }
                                index++;
                            }
                            Collections.sort(aptItems, ApartmentComparator.INSTANCE);
                            aptItems.addAll(tempItems);
                        }
                        break;
                    case 4:
                        if(order == 0) Collections.sort(aptItems, HouseholdComparator.INSTANCE);
                        else if(order == 1) {
                            // Same partition on household: listings with household 0 are appended
                            // after the sorted rest.
                            tempItems.clear();
                            int index = 0;
                            while(index < aptItems.size()){
                                if(aptItems.get(index).household == 0){
                                    tempItems.add(aptItems.get(index));
                                    aptItems.remove(aptItems.get(index));
                                    index--;
                                }
                                index++;
                            }
                            Collections.sort(aptItems, HouseholdAscComparator.INSTANCE);
                            aptItems.addAll(tempItems);
                        }
                        break;
                    case 5:
                        if(order == 0) Collections.sort(aptItems, IntDescComparator.INSTANCE);
                        else if(order == 1) Collections.sort(aptItems, AscParsedWidthComparator.INSTANCE);
                        break;
                }

                // Preferences change only when save is true; the load callbacks pass false and so
                // re-apply the stored choice without writing it.
                if(save) ((MainActivity) context).prefs.edit().putInt("pref_sort_apt_1", key).putInt("pref_sort_apt_2", order).apply();
                break;
            case 1:
                // Auction keys map to their own comparators; no partitioning happens in this mode.
                auctionSortKey = key;
                auctionSortOrder = order;
                switch (key){
                    case 0:
                        if(order == 0) Collections.sort(auctionItems, NameIgnoreCaseComparator.instance);
                        else if(order == 1) Collections.sort(auctionItems, NameComparator.INSTANCE);
                        break;
                    case 1:
                        if(order == 0) Collections.sort(auctionItems, DescendingComparator.INSTANCE);
                        else if(order == 1) Collections.sort(auctionItems, AscendingDoubleComparator.INSTANCE);
                        break;
                    case 2:
                        if(order == 0) Collections.sort(auctionItems, DescByPriceComparator.INSTANCE);
                        else if(order == 1) Collections.sort(auctionItems, PriceComparator3.INSTANCE);
                        break;
                    case 3:
                        if(order == 0) Collections.sort(auctionItems, DescByDistanceComparator.INSTANCE);
                        else if(order == 1) Collections.sort(auctionItems, ValueAscComparator.INSTANCE);
                        break;
                    case 4:
                        if(order == 0) Collections.sort(auctionItems, DistanceComparator.INSTANCE);
                        else if(order == 1) Collections.sort(auctionItems, ScoreComparator2.INSTANCE);
                        break;
                    case 5:
                        if(order == 0) Collections.sort(auctionItems, CaseInsensitiveNameComparator.INSTANCE);
                        else if(order == 1) Collections.sort(auctionItems, NameIgnoreCaseComparator2.INSTANCE);
                        break;
                }

                if(save) ((MainActivity) context).prefs.edit().putInt("pref_sort_auction_1", key).putInt("pref_sort_auction_2", order).apply();
                break;
        }

        // Refreshing after the sort rebuilds the markers in the new list order, keeping marker
        // index and card position equal.
        refreshList();
    }

    /**
     * Sets the progress animation, empty text and the current mode's list from loading and the
     * item count. While loading, the lists hide and the progress shows. Afterwards a non-empty
     * list is shown; an empty one shows a message, which differs for favorites.
     */
    public final void updateVisibility(){
        if(loading){
            // Visibility is changed only when isShown differs from the wanted state; isShown also
            // reflects ancestor visibility.
            if(aptList.isShown()) aptList.setVisibility(View.INVISIBLE);
            if(auctionList.isShown()) auctionList.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
        }else{
            switch (listType){
                case 0:
                    if(aptItems.size() > 0){
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.INVISIBLE);
                        if(!aptList.isShown()) aptList.setVisibility(View.VISIBLE);
                    }else{
                        if(aptList.isShown()) aptList.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setText(context.getString(R.string.txt_search_none));
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if(auctionItems.size() > 0){
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.INVISIBLE);
                        if(!auctionList.isShown()) auctionList.setVisibility(View.VISIBLE);
                    }else{
                        if(auctionList.isShown()) auctionList.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setText(context.getString(R.string.txt_search_none));
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if(favoriteItems.size() > 0){
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setVisibility(View.INVISIBLE);
                        if(!aptList.isShown()) aptList.setVisibility(View.VISIBLE);
                        // A non-empty favorites list moves the camera to the first favorite at
                        // zoom 13, so every refresh in favorites mode recentres the map.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(favoriteItems.get(0).getLatLng(), 13.0F));
                    }else{
                        if(aptList.isShown()) aptList.setVisibility(View.INVISIBLE);
                        progressView.setVisibility(View.INVISIBLE);
                        emptyText.setText(context.getString(R.string.txt_favorite_none));
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Fetches sale listings inside the visible map area. The loading check drops calls made while
     * a request is in flight; the list is cleared and the progress shown before the request goes
     * out. Both response paths end in refreshList, which clears loading.
     */
    public final void loadApts(){
        if(loading) return;
        loading = true;
        aptItems.clear();
        updateVisibility();

        StringBuilder builder = new StringBuilder();
        // StringBuilder turns each double into its decimal text, e.g. 37.4981 becomes "37.4981";
        // the appended empty string changes nothing.
        latWest = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude).append("").toString();
        builder = new StringBuilder();
        latEast = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude).append("").toString();
        builder = new StringBuilder();
        lngWest = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude).append("").toString();
        builder = new StringBuilder();
        lngEast = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude).append("").toString();

        // POST with the four bound strings and a fixed category value, sent at high priority; the
        // response is read as a JSON array.
        com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.1/fetch_core_map_3.php/");
        apiRequestBuilder.addBodyParameter("lat_west", latWest);
        apiRequestBuilder.addBodyParameter("lat_east", latEast);
        apiRequestBuilder.addBodyParameter("lng_west", lngWest);
        apiRequestBuilder.addBodyParameter("lng_east", lngEast);
        apiRequestBuilder.addBodyParameter("category", "매매");
        apiRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest networkRequest = apiRequestBuilder.build();
        com.androidnetworking.interfaces.JSONArrayRequestListener responseListener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                try{
                    itemCount = response.length();
                    // Each element becomes a Listing2 built from the named keys. A missing or
                    // mistyped key throws JSONException, which stops the loop, so the listings
                    // parsed before that element are kept and the rest dropped.
                    for(int i = 0; i < itemCount; ++i){
                        currentJson = (JSONObject) response.get(i);
                        selectedFavorite = new Listing2(currentJson.getString("state"), currentJson.getString("city"), currentJson.getString("street"),
                                currentJson.getString("address"), currentJson.getString("name"), currentJson.getString("code"),
                                currentJson.getString("category"), currentJson.getInt("household"), currentJson.getInt("parkingLot"),
                                currentJson.getDouble("ratio1"), currentJson.getDouble("ratio2"), currentJson.getInt("count"),
                                currentJson.getInt("price"), currentJson.getString("year"), currentJson.getDouble("min_area"),
                                currentJson.getDouble("max_area"), currentJson.getInt("min_price"), currentJson.getInt("max_price"),
                                currentJson.getString("imagePath"), currentJson.getDouble("lat"), currentJson.getDouble("lng"),
                                currentJson.getInt("agent"));
                        aptItems.add(selectedFavorite);
                    }
                }catch (JSONException exception){
                    exception.printStackTrace();
                }finally {
                    // With key 0 and order 0 the server's order is kept and only refreshList runs;
                    // any other stored choice re-sorts without saving, and sortItems refreshes
                    // too.
                    if(aptSortKey == 0 && aptSortOrder == 0) refreshList();
                    else sortItems(aptSortKey, aptSortOrder, false);
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // On a network error the cleared list is redrawn, so the user sees the empty
                // message and loading is cleared.
                refreshList();
            }
        };
        networkRequest.getAsJSONArray(responseListener);
    }

    /**
     * Same flow as loadApts for auctions, with the same loading guard and bounds, sent without a
     * category value.
     */
    public final void loadAuctions(){
        if(loading) return;
        loading = true;
        auctionItems.clear();
        updateVisibility();

        StringBuilder builder = new StringBuilder();
        latWest = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude).append("").toString();
        builder = new StringBuilder();
        latEast = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude).append("").toString();
        builder = new StringBuilder();
        lngWest = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude).append("").toString();
        builder = new StringBuilder();
        lngEast = builder.append(googleMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude).append("").toString();

        com.androidnetworking.common.ANRequest.PostRequestBuilder apiRequestBuilder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.1/fetch_auction.php/");
        apiRequestBuilder.addBodyParameter("lat_west", latWest);
        apiRequestBuilder.addBodyParameter("lat_east", latEast);
        apiRequestBuilder.addBodyParameter("lng_west", lngWest);
        apiRequestBuilder.addBodyParameter("lng_east", lngEast);
        apiRequestBuilder.setPriority(com.androidnetworking.common.Priority.HIGH);

        com.androidnetworking.common.ANRequest networkRequest = apiRequestBuilder.build();
        com.androidnetworking.interfaces.JSONArrayRequestListener responseListener = new com.androidnetworking.interfaces.JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                try{
                    itemCount = response.length();
                    for(int i = 0; i < itemCount; ++i){
                        currentJson = (JSONObject) response.get(i);
                        // Each element becomes a Listing from its keys; a parse failure keeps the
                        // auctions added before it.
                        currentAuction = new Listing(currentJson.getInt("id"), currentJson.getString("case"),
                                currentJson.getString("date"), currentJson.getString("time"), currentJson.getString("category"),
                                currentJson.getString("address"), currentJson.getString("name"), currentJson.getString("year"),
                                currentJson.getString("complex"), currentJson.getInt("floor"), currentJson.getString("numOfHouse"),
                                currentJson.getDouble("area1"), currentJson.getDouble("area2"), currentJson.getInt("price1"),
                                currentJson.getInt("price2"), currentJson.getString("comment"), currentJson.getString("url"),
                                currentJson.getString("code"), currentJson.getString("imagePath"), currentJson.getDouble("lat"),
                                currentJson.getDouble("lng"));
                        auctionItems.add(currentAuction);
                    }
                }catch (JSONException exception){
                    exception.printStackTrace();
                }finally {
                    // Unlike sale loads, auctions always go through sortItems, even for key 0
                    // order 0, so the stored comparator is applied every time.
                    sortItems(auctionSortKey, auctionSortOrder, false);
                }
            }

            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                refreshList();
            }
        };
        networkRequest.getAsJSONArray(responseListener);
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
        com.google.android.gms.maps.MapsInitializer.initialize(context);
        mapView.onResume();
        this.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
        // The marker bitmap is loaded once here and reused for every marker refreshList adds.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        com.google.android.gms.maps.UiSettings uiSettings = this.googleMap.getUiSettings();
        com.google.maps.android.ui.IconGenerator clusterManager = new com.google.maps.android.ui.IconGenerator(context);
        clusterManager.setStyle(2);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        // Zoom buttons are enabled; compass, map toolbar and rotation are turned off.
        uiSettings.setRotateGesturesEnabled(false);
        this.googleMap.setOnCameraIdleListener(new MapZoomListener(this));
        this.googleMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @Override
            @SuppressLint("InflateParams")
            @Nullable
            public View getInfoWindow(@NonNull com.google.android.gms.maps.model.Marker marker) {
                View view = LayoutInflater.from(context).inflate(R.layout.info_window_1,null);
                ImageView imageView = view.findViewById(R.id.imageView1);
                TextView titleView = view.findViewById(R.id.textView1);
                TextView snippetView = view.findViewById(R.id.textView2);
                String title = marker.getTitle();
                String snippet = marker.getSnippet();
                titleView.setText(title);
                snippetView.setText(snippet);

                if(infoImage != null) imageView.setImageDrawable(infoImage);
                else imageView.setVisibility(View.GONE);
                return view;
            }

            @Override
            @Nullable
            public View getInfoContents(@NonNull com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });
        // A tap on an info window goes to ItemClickDispatcher with this fragment.
        this.googleMap.setOnInfoWindowClickListener(new ItemClickDispatcher(this));
        chipGroup.setVisibility(View.VISIBLE);
        sortChip.setVisibility(View.VISIBLE);
        mapChip.setVisibility(View.VISIBLE);
        // Called last, after googleMap is assigned, since moveCameraToInitial animates that map.
        moveCameraToInitial();
    }

    @Override
    public boolean onMarkerClick(@NonNull com.google.android.gms.maps.model.Marker marker) {
        infoImage = null;
        marker.showInfoWindow();
        switch (listType){
            case 0:
            case 2:
                aptList.scrollToPosition(markers.indexOf(marker));
                break;
            case 1:
                auctionList.scrollToPosition(markers.indexOf(marker));
                break;
        }
        return true;
    }
}

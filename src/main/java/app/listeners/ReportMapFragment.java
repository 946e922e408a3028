/*
 * Fragment that shows a Google map for a ReportActivity. It draws the apartment as a labeled
 * marker and can add a tour of nearby complexes as markers linked to a horizontal, snapping list.
 * onAttach stores the context and registers the fragment with the activity. onCreateView builds
 * the views and the scroll listener, onActivityCreated starts the MapView and requests the map,
 * and onMapReady stores the map, the icon generator and the info window adapter.
 * showReportLocation and loadTour use map and iconGenerator, so they depend on onMapReady having
 * run. Tour markers, list positions and the activity's selectedTours share one index order.
 */
package app.listeners;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.cyletia.homefinder_direct.View.TypeWriter;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;



import app.model.ComplexInfo;
import app.model.Listing2;
import app.ui.list.TourAdapter;

import java.util.ArrayList;

public class ReportMapFragment extends androidx.fragment.app.Fragment implements com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    /**
     * Lifecycle calls are forwarded to this view by hand: onCreate from onActivityCreated,
     * onResume from onMapReady, and onDestroy from onDestroy.
     */
    public MapView mapView;

    public TypeWriter typeWriter;

    public RecyclerView tourList;
    public IndefinitePagerIndicator pagerIndicator;

    /**
     * Set in onAttach. Every use casts it to ReportActivity, so the fragment works only inside
     * that activity.
     */
    public Context context;

    /**
     * Null until onMapReady stores the map it receives.
     */
    public com.google.android.gms.maps.GoogleMap map;

    public com.google.maps.android.ui.IconGenerator iconGenerator;

    /**
     * markerBitmap and markerIcon are reused by each drawing method. markerIcon holds the
     * apartment's text label first and then the drawable marker used for tour points.
     */
    public Bitmap markerBitmap;

    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;

    public WrapContentLinearLayoutManager tourLayoutManager;

    /**
     * Tour markers in selectedTours order, so markers.get(i) and selectedTours.get(i) refer to the
     * same complex. The apartment marker is not in this list.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    /**
     * Image for the info window. Every path that opens a window sets it to null first, so the
     * image view is hidden.
     */
    public Drawable infoImage;

    /**
     * Dismisses the activity's progress indicator, removes all markers, and draws only the
     * apartment marker labeled with its name.
     */
    public void showReportLocation() {
        ((ReportActivity)context).handleProgressCommand("dismiss");
        map.clear();
        iconGenerator.setStyle(2);
        markerBitmap = iconGenerator.makeIcon(((ReportActivity)context).apartment.name);
        markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        com.google.android.gms.maps.GoogleMap map = this.map;
        com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
        options.icon(markerIcon);
        options.position(((ReportActivity)context).apartment.getLatLng());
        map.addMarker(options);
        // Leaves the generator at style 6 afterwards, whereas loadTour leaves it at style 2.
        iconGenerator.setStyle(6);
    }

    /**
     * Rebuilds the tour view for the selected tab. It fills the list, redraws the apartment marker
     * plus one marker per complex, focuses the first complex and updates the count text.
     */
    public void loadTour() {

        // A group is picked from the tab only when selectedTours is null; tab position 2, for
        // example, picks tourGroup3. An existing selection is kept whatever tab is shown.
        if(((ReportActivity)context).selectedTours == null) {
            switch(((ReportActivity)context).tabLayout.getSelectedTabPosition()) {
                case 0:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup1;
                    break;
                case 1:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup2;
                    break;
                case 2:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup3;
                    break;
                case 3:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup4;
                    break;
                case 4:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup5;
                    break;
                case 5:
                    ((ReportActivity)context).selectedTours = ((ReportActivity)context).tourGroup6;
                    break;
            }
        }

        TourAdapter tourAdapter = new  TourAdapter(context, ((ReportActivity)context).apartment, ((ReportActivity)context).selectedTours);
        tourList.setAdapter(tourAdapter);
        pagerIndicator.attachToRecyclerView(tourList);

        // The same list object is reused because the scroll listener and the marker click handler
        // read this field. It is cleared because map.clear below removes the old markers.
        if(markers == null) {
            markers = new ArrayList<>();
        } else {
            markers.clear();
        }

        map.clear();
        iconGenerator.setStyle(2);
        markerBitmap = iconGenerator.makeIcon(((ReportActivity)context).apartment.name);
        markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        com.google.android.gms.maps.GoogleMap map = this.map;
        com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
        options.icon(markerIcon);
        options.position(((ReportActivity)context).apartment.getLatLng());
        map.addMarker(options);
        // After the apartment marker is added, the icon switches to the drawable marker, which
        // every tour point uses.
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        // Markers are added in selectedTours order, which keeps list positions and marker indexes
        // aligned.
        for(ComplexInfo pointingComplex : ((ReportActivity)context).selectedTours) {
            com.google.android.gms.maps.GoogleMap map2 = this.map;
            com.google.android.gms.maps.model.MarkerOptions tourOptions = new com.google.android.gms.maps.model.MarkerOptions();
            tourOptions.icon(markerIcon);
            tourOptions.title(pointingComplex.title);
            tourOptions.snippet(pointingComplex.subtitle);
            tourOptions.position(pointingComplex.getLatLng());
            com.google.android.gms.maps.model.Marker tourMarker = map2.addMarker(tourOptions);
            markers.add(tourMarker);
        }

        // When the tour has at least one complex, the first marker's window opens without an image
        // and the camera jumps to it at zoom 14. An empty tour leaves the camera where it was.
        if(((ReportActivity)context).selectedTours.size() > 0) {
            infoImage = null;
            markers.get(0).showInfoWindow();
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(((ReportActivity)context).selectedTours.get(0).getLatLng(), 14));
        }

        // The text combines the selected tab's label and the number of complexes through the
        // tv_count_tour format string.
        typeWriter.setText(String.format(context.getString(R.string.tv_count_tour), ((ReportActivity)context).tabLayout.getTabAt(((ReportActivity)context).tabLayout.getSelectedTabPosition()).getText().toString(), ((ReportActivity)context).selectedTours.size()));
    }

    /**
     * Passes the saved state to the MapView and requests the map asynchronously; onMapReady
     * receives it later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(this);
        }
    }

    /**
     * Keeps the context for the casts used elsewhere and sets the activity's mapFragment so that
     * the activity can call showReportLocation or loadTour.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        ((ReportActivity)context).mapFragment = this;
    }

    /**
     * Opens the tapped marker's window without an image, scrolls the list to the matching entry
     * and animates the camera there. Returning true stops the map's default marker handling.
     */
    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

        infoImage = null;
        marker.showInfoWindow();
        if (markers != null) {
            tourList.scrollToPosition(markers.indexOf(marker));
        }
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates fragment_report_3 with the attached context. It sets up a horizontal list that
     * PagerSnapHelper snaps one item at a time, then wires the scroll listener and the map-type
     * chip.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_report_3, container, false);
        mapView = rootView.findViewById(R.id.map);
        typeWriter = rootView.findViewById(R.id.typewriter);

        tourList = rootView.findViewById(R.id.rv_tour);
        pagerIndicator = rootView.findViewById(R.id.indicator);
        tourLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        tourList.setLayoutManager(tourLayoutManager);
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(tourList);

        tourList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    // When scrolling stops, the first fully visible item opens its marker's window
                    // and moves the camera there at zoom 14. NO_POSITION, which means no item is
                    // fully visible, is skipped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int loc = tourLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (loc == RecyclerView.NO_POSITION) return;
                        ComplexInfo pointingComplex = ((ReportActivity)context).selectedTours.get(loc);
                        infoImage = null;
                        markers.get(((ReportActivity)context).selectedTours.indexOf(pointingComplex)).showInfoWindow();
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(pointingComplex.getLatLng(), 14));
                    }
                }
            }
        );

        ((Chip)rootView.findViewById(R.id.chip_map)).setOnClickListener(new MapTypeClickListener(this));
        return rootView;
    }

    /**
     * Destroys the MapView before the fragment itself is torn down.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {

        // Initialization must come before icon factory calls such as
        // BitmapDescriptorFactory.fromResource below.
        com.google.android.gms.maps.MapsInitializer.initialize(context);
        // The MapView is resumed here rather than in onResume, which this fragment does not
        // override.
        mapView.onResume();
        this.map = map;
        map.setOnMarkerClickListener(this);

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        com.google.android.gms.maps.UiSettings uiSettings = this.map.getUiSettings();
        iconGenerator = new com.google.maps.android.ui.IconGenerator(context);
        // Style 2 is the style used for the apartment's name label.
        iconGenerator.setStyle(2);
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        // The adapter builds the whole window: the marker's title and snippet go in two text
        // views, and infoImage is shown if it is set. Because getInfoWindow always returns a view,
        // the map does not use getInfoContents.
        this.map.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                View infoView = LayoutInflater.from(context).inflate(R.layout.info_window_1, null);
                ImageView imageView = infoView.findViewById(R.id.imageView1);
                TextView titleTextView = infoView.findViewById(R.id.textView1);
                TextView subtitleTextView = infoView.findViewById(R.id.textView2);
                String title = marker.getTitle();
                String subtitle = marker.getSnippet();
                titleTextView.setText(title);
                subtitleTextView.setText(subtitle);

                if (infoImage != null) {
                    imageView.setImageDrawable(infoImage);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return infoView;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });

        // The apartment marker is drawn at zoom 15 only when the activity already has an
        // apartment. Otherwise the map stays empty until showReportLocation or loadTour runs.
        Listing2 house = ((ReportActivity)context).apartment;

        com.google.android.gms.maps.GoogleMap map2 = this.map;
        if (map2 != null) {
            map2.clear();
            if (house != null) {

                markerBitmap = iconGenerator.makeIcon(house.name);
                markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
                map = this.map;
                com.google.android.gms.maps.model.MarkerOptions options = new com.google.android.gms.maps.model.MarkerOptions();
                options.icon(markerIcon);
                options.position(house.getLatLng());
                map.addMarker(options);
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(house.getLatLng(), 15));
            }
        }
    }
}

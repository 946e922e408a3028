/*
 * Shows a bottom sheet with a map, a group of category chips and a tour list. onCreate sorts the
 * ComplexInfo items passed in the arguments into allTours and per-code lists, keyed by each item's
 * mainImageUrl, and measures the screen. onCreateView builds one chip per category name, sizes the
 * map and requests it asynchronously. onMapReady sets up the map and a custom info window that
 * draws markerDrawable; onMarkerClick and the two image-target classes set markerDrawable and then
 * reopen a marker's info window. markers and markerTours are read in parallel by index, and
 * TourAdapter binds ComplexInfo items to list rows.
 */
package app.education.stats;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;

import app.model.ComplexInfo;
import app.model.Listing2;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TourDetailFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    /**
     * Set in onAttach, which runs before onCreate; onCreate relies on that order when it casts
     * this to DetailActivity.
     */
    public Context context;
    public Bitmap markerBitmap;
    public MapView mapView;
    public Bundle mapViewBundle;

    public TextView subtitle1View, subtitle2View;
    /**
     * Image drawn in the next info window that opens; null makes the window hide its thumbnail.
     */
    public Drawable markerDrawable;
    public com.google.maps.android.ui.IconGenerator clusterManager;

    public ChipGroup categoryChips;
    public ArrayList<String> categoryNames;
    public RecyclerView tourList;

    public int screenWidth;
    public int screenHeight;

    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * onMarkerClick reads markers and markerTours at the same index, so the tour at position i
     * must belong to the marker at position i.
     */
    public ArrayList<com.google.android.gms.maps.model.Marker> markers;
    public com.google.android.gms.maps.model.BitmapDescriptor defaultMarkerIcon;
    public com.google.android.gms.maps.model.BitmapDescriptor markerIcon;

    public ArrayList<ComplexInfo> markerTours;
    /**
     * Holds every argument item whose code matched a switch case; each such item also lands in
     * exactly one of the per-code lists below.
     */
    public ArrayList<ComplexInfo> allTours;
    public ArrayList<ComplexInfo> tours0101And0102;
    public ArrayList<ComplexInfo> tours0201;
    public ArrayList<ComplexInfo> tours0202;
    public ArrayList<ComplexInfo> tours0203;
    public ArrayList<ComplexInfo> tours0205;
    public ArrayList<ComplexInfo> tours0206;
    public ArrayList<ComplexInfo> tours03xx;
    public ArrayList<ComplexInfo> tours0201B;
    public ArrayList<ComplexInfo> tours0401;
    public ArrayList<ComplexInfo> tours0502;

    /**
     * Reused as the loop variable while sorting arguments, so after onCreate it holds the last
     * ComplexInfo item read, or null if there was none.
     */
    public ComplexInfo selectedTour;
    /**
     * Its position centres the camera in onMapReady, so it has to be supplied in the arguments.
     */
    public Listing2 listInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        markers = new ArrayList<>();
        allTours = new ArrayList<>();
        tours0101And0102 = new ArrayList<>();
        tours0201 = new ArrayList<>();
        tours0202 = new ArrayList<>();
        tours0203 = new ArrayList<>();
        tours0205 = new ArrayList<>();
        tours0206 = new ArrayList<>();
        tours03xx = new ArrayList<>();
        new ArrayList<>();
        tours0201B = new ArrayList<>();
        tours0401 = new ArrayList<>();
        tours0502 = new ArrayList<>();

        // array_typeid needs at least seven entries that parse as integers; otherwise the parse
        // calls below throw and onCreate fails.
        List<String> codes = Arrays.asList(getResources().getStringArray(R.array.array_typeid));
        int code0 = Integer.parseInt(codes.get(0));
        int code1 = Integer.parseInt(codes.get(1));
        int code2 = Integer.parseInt(codes.get(2));
        int code3 = Integer.parseInt(codes.get(3));
        int code4 = Integer.parseInt(codes.get(4));
        int code5 = Integer.parseInt(codes.get(5));
        int code6 = Integer.parseInt(codes.get(6));

        Object object = null;
        Bundle bundle = getArguments();
        // Without arguments every list stays empty and listInfo stays null.
        if (bundle != null) {
            object = bundle.getSerializable("extra_tour_list");
            // A value of another type under this key throws ClassCastException.
            listInfo = (Listing2) bundle.getSerializable("extra_list_info");
            String code;
            // An absent or non-ArrayList tour extra is ignored, and items that are not ComplexInfo
            // are skipped.
            if (object instanceof ArrayList) {
                for (Object item : (ArrayList<?>) object) {
                    if (item instanceof ComplexInfo) {
                        selectedTour = (ComplexInfo) item;
                        // mainImageUrl is matched as a code; a null value makes the String switch
                        // throw NullPointerException.
                        code = selectedTour.mainImageUrl;
                        // Example: items with codes A0302, B0201 and C0001 give allTours two
                        // items, tours03xx one and tours0201B one; a code with no case, like
                        // C0001, is left out of every list, and a repeated item is added once per
                        // appearance.
                        switch (code) {
                            case "A0101":
                            case "A0102":
                                allTours.add(selectedTour);
                                tours0101And0102.add(selectedTour);
                                break;
                            case "A0201":
                                allTours.add(selectedTour);
                                tours0201.add(selectedTour);
                                break;
                            case "A0202":
                                allTours.add(selectedTour);
                                tours0202.add(selectedTour);
                                break;
                            case "A0203":
                                allTours.add(selectedTour);
                                tours0203.add(selectedTour);
                                break;
                            case "A0205":
                                allTours.add(selectedTour);
                                tours0205.add(selectedTour);
                                break;
                            case "A0206":
                                allTours.add(selectedTour);
                                tours0206.add(selectedTour);
                                break;
                            case "A0301":
                            case "A0302":
                            case "A0303":
                            case "A0304":
                            case "A0305":
                                allTours.add(selectedTour);
                                tours03xx.add(selectedTour);
                                break;
                            case "A0401":
                                allTours.add(selectedTour);
                                tours0401.add(selectedTour);
                                break;
                            case "A0502":
                                allTours.add(selectedTour);
                                tours0502.add(selectedTour);
                                break;
                            case "B0201":
                                allTours.add(selectedTour);
                                tours0201B.add(selectedTour);
                                break;
                        }
                    }
                }
            }
        }

        // Saved map state, null on a first creation; it is passed to mapView.onCreate.
        if (savedInstanceState != null) mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey");

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((DetailActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        categoryNames = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.cat_array_15)));
    }


    @SuppressLint("DefaultLocale")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_2, container, false);

        ConstraintLayout constLayout = view.findViewById(R.id.constLayout);
        subtitle1View = view.findViewById(R.id.tv_subtitle1);
        subtitle2View = view.findViewById(R.id.tv_subtitle2);
        mapView = view.findViewById(R.id.mapView);
        tourList = view.findViewById(R.id.rv_tour);
        categoryChips = view.findViewById(R.id.chipGroup);

        // The root layout is forced to the full display size measured in onCreate.
        constLayout.setLayoutParams(new ConstraintLayout.LayoutParams(screenWidth, screenHeight));

        // Height is the screen width divided by 1.75, so a 1080-pixel-wide screen gives 617.14,
        // truncated to 617 pixels.
        ConstraintLayout.LayoutParams mapParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenWidth / 1.75));
        // constrain to the parent
        mapParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // dpToPx of 8.0 is used for the left, top and right margins; the bottom margin is zero.
        mapParams.setMargins(app.util.StringUtils.dpToPx(8.0f, context), app.util.StringUtils.dpToPx(8.0f, context), app.util.StringUtils.dpToPx(8.0f, context), 0);

        ChipGroup.LayoutParams chipLayoutParams = new ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        tourList.setLayoutManager(mLayoutManager);

        for (int i=0; i<categoryNames.size(); i++) {
            Chip newChip = new Chip(context, null);
            newChip.setCheckable(true);
            newChip.setTextAppearance(context, R.style.ChipText);
            newChip.setText(categoryNames.get(i));
            // The chip id equals its index in categoryNames, so a checked id reported by the chip
            // group maps straight back to a category position.
            newChip.setId(i);
            categoryChips.addView(newChip, chipLayoutParams);
        }
        categoryChips.setOnCheckedChangeListener(new CategoryChipListener(this));

        mapView.setLayoutParams(mapParams);
        // MapView needs onCreate before getMapAsync; the async request later calls onMapReady on
        // this fragment.
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsync(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mapView is null until onCreateView runs, hence the null check in each lifecycle
        // forwarder.
        if (mapView != null) mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment itself, and in onDestroyView it is destroyed
        // before the view is torn down.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mapView != null) mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap map) {
        com.google.android.gms.maps.MapsInitializer.initialize(context);
        mapView.onResume();
        googleMap = map;

        // Registers this fragment as the marker-click handler, which is onMarkerClick.
        googleMap.setOnMarkerClickListener(this);

        clusterManager = new com.google.maps.android.ui.IconGenerator(context);
        clusterManager.setStyle(2);

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);

        com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);

        // Because getInfoWindow returns a complete view, the map does not ask getInfoContents; the
        // window is built from whatever markerDrawable holds when it opens.
        googleMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                // A fresh view is inflated per call; the map renders it once as a static image,
                // which is why an image that arrives later needs showInfoWindow to be called
                // again.
                View view = LayoutInflater.from(context).inflate(R.layout.info_window_1, null);
                ImageView thumbnailView = view.findViewById(R.id.imageView1);
                TextView titleView = view.findViewById(R.id.textView1);
                TextView distanceView = view.findViewById(R.id.textView2);

                String price = marker.getTitle();
                String distance = marker.getSnippet();
                titleView.setText(price);
                distanceView.setText(distance);
                // A null markerDrawable sets the thumbnail to GONE, so the text takes its space.
                if (markerDrawable != null) thumbnailView.setImageDrawable(markerDrawable);
                else thumbnailView.setVisibility(View.GONE);
                return view;
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return null;
            }
        });

        ((Chip)categoryChips.getChildAt(0)).setChecked(true);
        // Just before this, the first chip is checked, which needs categoryNames to be non-empty
        // since getChildAt(0) would otherwise be null; listInfo must also be non-null here.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(listInfo.getLatLng(), 15.0f));
    }


    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

        // indexOf returns -1 for a marker not in markers, and get(-1) then throws; markerTours
        // must be at least as long as markers.
        int index = markers.indexOf(marker);
        // timeText is used as the image location: when empty, the window opens at once without a
        // thumbnail, otherwise the image is loaded first.
        if (markerTours.get(index).timeText.equals("")) {
            // Clearing the drawable keeps a previous marker's image out of this window.
            markerDrawable = null;
            markers.get(index).showInfoWindow();

            // List positions match marker indexes, so the list scrolls to this marker's tour.
            tourList.scrollToPosition(markers.indexOf(marker));
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

        } else {
            // Glide loads asynchronously, so the window, scroll and camera move all wait until the
            // image arrives.
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(context).load(markerTours.get(index).timeText);
            request.into(new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                    // Stored before showInfoWindow because getInfoWindow reads it while rendering.
                    markerDrawable = (Drawable) resource;
                    // index is captured at click time; if markers has shrunk before the load
                    // finishes, the exception is caught and printed after the drawable is already
                    // stored.
                    try {
                        markers.get(index).showInfoWindow();

                        tourList.scrollToPosition(markers.indexOf(marker));
                        googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Returning true consumes the click, so the map does not also run its default centring and
        // info-window behaviour.
        return true;
    }

    /**
     * Binds ComplexInfo items to list_tour rows: thumbnail from timeText, title, subtitle, a
     * distance from bathrooms and a category label looked up through codes and types.
     */
    public class TourAdapter extends RecyclerView.Adapter {
        public final TourDetailFragment fragment = TourDetailFragment.this;

        public final ArrayList<ComplexInfo> tours;
        public final Context context;
        public final List<String> codes;
        /**
         * types is read at the same index as codes, so it needs at least as many entries.
         */
        public final List<String> types;

        public TourAdapter(Context context, ArrayList<ComplexInfo> tours) {
            this.context = context;
            this.tours = tours;

            codes = Arrays.asList(context.getResources().getStringArray(R.array.array_code));
            types = Arrays.asList(context.getResources().getStringArray(R.array.array_type));
        }

        public class TourViewHolder extends RecyclerView.ViewHolder {

            public final ImageView thumbnailView;
            public final TextView noImageView;
            public final TextView titleView;
            public final TextView addressView;
            public final TextView countView;
            public final TextView categoryView;

            public TourViewHolder(View view) {
                super(view);
                thumbnailView = view.findViewById(R.id.iv_thumbnail);
                noImageView = view.findViewById(R.id.tv_no_image);
                titleView = view.findViewById(R.id.tv_title);
                addressView = view.findViewById(R.id.tv_address);
                categoryView = view.findViewById(R.id.tv_category);
                countView = view.findViewById(R.id.tv_count);
            }
        }

        @Override
        public int getItemCount() {
            return tours.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_tour, parent, false);
            return new TourViewHolder(view);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TourViewHolder tourHolder = (TourViewHolder)holder;
            ComplexInfo tour = tours.get(position);

            Resources r = context.getResources();
            // 4 dp and 8 dp converted to pixels for the current density; at density 2.0 these are
            // 8 and 16 pixels.
            int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, r.getDisplayMetrics());
            int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, r.getDisplayMetrics());

            // Rows get 8 dp at the list ends and 4 dp between neighbours, so two adjacent rows are
            // 4 + 4 = 8 dp apart, matching the ends; a one-item list takes this first branch and
            // ends with only 4 dp below.
            if (position == 0) {
                tourHolder.itemView.setPadding(padding, padding, padding, margin);
            } else if (position == (tours.size() - 1)) {
                tourHolder.itemView.setPadding(padding, margin, padding, padding);
            } else {
                tourHolder.itemView.setPadding(padding, margin, padding, margin);
            }

            if (tour.timeText.equals("")) {
                // Clearing first cancels any pending load on a recycled holder, which could
                // otherwise land later and replace the placeholder.
                com.bumptech.glide.Glide.with(context).clear(tourHolder.thumbnailView);
                tourHolder.thumbnailView.setImageResource(R.drawable.history);
                tourHolder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
                tourHolder.noImageView.setVisibility(View.VISIBLE);
            } else {
                // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, DATA caches the
                // original fetched data on disk, and HIGH priority puts these loads ahead of
                // normal ones.
                com.bumptech.glide.Glide.with(context).load(tour.timeText)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                        .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                        .priority(com.bumptech.glide.Priority.HIGH))
                        .into(tourHolder.thumbnailView);
                // A recycled holder may still show the placeholder state, so the no-image label is
                // hidden and the thumbnail shown explicitly.
                tourHolder.noImageView.setVisibility(View.INVISIBLE);
                tourHolder.thumbnailView.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind, replacing the one set for the holder's
            // previous position.
            tourHolder.itemView.setOnClickListener(new ContractClickListener(this, tourHolder));

            tourHolder.titleView.setText(tour.title);
            tourHolder.addressView.setText(tour.subtitle);
            // bathrooms is divided by 1000 and shown with two decimals plus km, so 1534 gives
            // 1.53km; String.format uses the default locale, so the decimal separator follows the
            // device.
            tourHolder.countView.setText(String.format("%.2f", tour.bathrooms / 1000.0f) + "km");
            // A match of extraImageUrl at index 3 of codes shows types[3]; no match sets an empty
            // label, which also resets a recycled row.
            if (codes.contains(tour.extraImageUrl)) tourHolder.categoryView.setText(types.get(codes.indexOf(tour.extraImageUrl)));
            else tourHolder.categoryView.setText("");
        }
    }

}

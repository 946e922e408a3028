/*
 * Bottom-sheet dialog that shows a Google map of nearby listings above a scrolling list of the
 * same listings. onCreate reads the nearby list and the selected listing from the arguments and
 * measures the screen. onCreateView sizes the sheet and map from those measurements and requests
 * the map asynchronously. onMapReady adds one marker per nearby listing, in list order, plus a
 * labelled marker for the selected listing. Because markers and nearApartments share indices, a
 * marker click scrolls the list to the matching row and an info-window click opens that listing in
 * the host activity.
 */
package app.education.stats;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.CameraUpdateFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Listing2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.View.WrapContentLinearLayoutManager;



import java.util.ArrayList;

public class NearbyMapFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Set in onAttach. Later code casts it to DetailActivity, so the fragment must be hosted by
     * one.
     */
    public Context hostContext;
    public GoogleMap googleMap;
    /**
     * Restored from savedInstanceState in onCreate and handed to mapView.onCreate; null on a fresh
     * start.
     */
    public Bundle mapSavedState;
    public int screenWidth, screenHeight;
    public MapView mapView;
    public Bitmap selectedBitmap;
    public BitmapDescriptor selectedIcon, defaultIcon;
    public com.google.maps.android.ui.IconGenerator iconFactory;
    public RecyclerView nearbyList;
    public ArrayList<Listing2> nearApartments;
    /**
     * Parallel to nearApartments: marker i belongs to listing i. The selected listing's marker is
     * never added here.
     */
    public ArrayList<Marker> markers;
    public Listing2 selectedApartment, clickedApartment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        int num = markers.indexOf(marker);
        // The selected listing's marker is not in markers, so indexOf gives -1. Returning true
        // still consumes the click, which stops the map's default camera move and info window.
        if (num == -1) return true;
        markers.get(num).showInfoWindow();
        // The row position equals the marker index because the list adapter and the markers are
        // both built from nearApartments in the same order.
        nearbyList.scrollToPosition(markers.indexOf(marker));
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        // Returning true suppresses the default behaviour, so this animation is the only camera
        // move.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created before the arguments are read, so they are never null even when
        // no arguments were given.
        nearApartments = new ArrayList<>();
        markers = new ArrayList<>();

        Bundle args = getArguments();
        if (args != null) {
            Object list = args.getSerializable("extra_near_list");
            selectedApartment = (Listing2) args.getSerializable("extra_list_info");

            // Only Listing2 elements are copied; other elements are skipped, and a value that is
            // not an ArrayList leaves the list empty.
            if (list instanceof ArrayList) {
                for (Object o : (ArrayList<?>) list) {
                    if (o instanceof Listing2) {
                        nearApartments.add((Listing2) o);
                    }
                }
            }
        }
        if (savedInstanceState != null) {
            mapSavedState = savedInstanceState.getBundle("MapViewBundleKey");
        }
        // onAttach always runs before onCreate in the fragment lifecycle, so hostContext is set
        // here; the width and height are in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((DetailActivity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_6, container, false);
        ConstraintLayout.LayoutParams layoutParams;
        // The root is sized to the full screen in pixels, measured in onCreate, so the sheet covers the
        // display.
        layoutParams = new ConstraintLayout.LayoutParams(screenWidth, screenHeight);
        ConstraintLayout layout = view.findViewById(R.id.constLayout);
        layout.setLayoutParams(layoutParams);
        mapView = view.findViewById(R.id.mapView);
        nearbyList = view.findViewById(R.id.rv_near);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(hostContext,
                RecyclerView.VERTICAL, false);
        nearbyList.setLayoutManager(layoutManager);
        // -1 is MATCH_PARENT. The map height is the screen width divided by 1.75, so a 1080 px
        // wide screen gives a 617 px tall map.
        layoutParams = new ConstraintLayout.LayoutParams(-1, (int) (screenWidth / 1.75));
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.setMargins(app.util.StringUtils.dpToPx(8, hostContext), app.util.StringUtils.dpToPx(8, hostContext),
                app.util.StringUtils.dpToPx(8, hostContext), 0);
        mapView.setLayoutParams(layoutParams);
        // MapView needs onCreate before getMapAsync, and it needs every lifecycle callback below
        // forwarded to it.
        mapView.onCreate(mapSavedState);
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop are forwarded to the map before the fragment's own super calls.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView belongs to the view inflated in onCreateView, so it is destroyed with the
        // view, not with the fragment.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The index into markers is used directly in nearApartments, which relies on the two lists
        // being parallel.
        int index = markers.indexOf(marker);
        clickedApartment = nearApartments.get(index);
        ((DetailActivity) hostContext).openDetail(clickedApartment);
    }

    @Override
    public void onMapReady(GoogleMap google) {
        // Initializing the Maps SDK makes BitmapDescriptorFactory usable for the icons created
        // below.
        MapsInitializer.initialize(hostContext);
        mapView.onResume();
        this.googleMap = google;
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        iconFactory = new com.google.maps.android.ui.IconGenerator(hostContext);
        iconFactory.setStyle(2);
        defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker);
        UiSettings settings = google.getUiSettings();
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        // getInfoWindow returns a complete view, so the map uses it as the whole window and
        // getInfoContents is not consulted.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @SuppressLint("InflateParams")
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(hostContext).inflate(R.layout.info_window_1, null);
                ImageView image = view.findViewById(R.id.imageView1);
                // Only the marker's title and snippet are shown; the image slot is hidden.
                image.setVisibility(View.GONE);
                TextView title = view.findViewById(R.id.textView1);
                TextView snippet = view.findViewById(R.id.textView2);
                String infoTitle = marker.getTitle();
                String infoSnippet = marker.getSnippet();
                title.setText(infoTitle);
                snippet.setText(infoSnippet);
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        float zoom = 15f;
        // The camera starts centred on the selected listing at zoom 15, before any marker is
        // added.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(selectedApartment.getLatLng(), zoom));
        googleMap.clear();
        // markers is cleared along with the map so that its indices restart at 0 and stay aligned
        // with nearApartments.
        markers.clear();
        // The adapter uses the same list instance as the markers, so row positions and marker
        // indices match.
        ApartmentAdapter adapter = new ApartmentAdapter(hostContext, nearApartments);
        nearbyList.setAdapter(adapter);
        if (googleMap != null) {
            googleMap.clear();
            if (nearApartments.size() > 0) {
                for (Listing2 apartment : nearApartments) {
                    // icon, title and snippet are set directly on the options
                    MarkerOptions options = new MarkerOptions();
                    options.icon(defaultIcon);
                    options.title(apartment.name);
                    options.snippet(apartment.address);
                    options.position(apartment.getLatLng());
                    markers.add(googleMap.addMarker(options));
                }
                // The first listing's info window opens at start; the size check guarantees that
                // marker exists.
                markers.get(0).showInfoWindow();
            }
            // This marker uses an IconGenerator bitmap labelled with the listing's name. It is
            // added to the map but not to markers, so clicks on it take the -1 branch in
            // onMarkerClick.
            if (selectedApartment != null) { // center marker at beginning
                selectedBitmap = iconFactory.makeIcon(selectedApartment.name);
                selectedIcon = BitmapDescriptorFactory.fromBitmap(selectedBitmap);
                MarkerOptions options = new MarkerOptions();
                options.icon(selectedIcon);
                options.position(selectedApartment.getLatLng());
                googleMap.addMarker(options);
            }
        }
    }

    /**
     * Inner class, so each adapter holds its fragment and is created inside onMapReady.
     */
    public class ApartmentAdapter extends RecyclerView.Adapter {
        public final NearbyMapFragment fragment = NearbyMapFragment.this;
        public final Context context;
        public final ArrayList<Listing2> apartments;
        /**
         * Created with the no-argument constructor, so it is bound to the looper of the thread
         * that builds the adapter. ThumbnailLoadListener posts retries onto it.
         */
        public final Handler handler = new Handler();

        public ApartmentAdapter(Context context, ArrayList<Listing2> apartments) {
            this.context = context;
            this.apartments = apartments;
        }

        @Override
        public int getItemCount() {
            return apartments.size();
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ApartmentViewHolder viewHolder = (ApartmentViewHolder) holder;
            Priority priority = Priority.HIGH;
            DecodeFormat format = DecodeFormat.PREFER_RGB_565;
            final Listing2 apartment = apartments.get(position);
            Resources r = context.getResources();
            // dp values are converted to pixels; at density 2.0, 4 dp becomes 8 px and 8 dp
            // becomes 16 px.
            int padding4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, r.getDisplayMetrics());
            int padding8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    8, r.getDisplayMetrics());
            RecyclerView.LayoutParams layoutParams;
            layoutParams = new RecyclerView.LayoutParams(-1,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder));

            // Outer edges get 8 dp and inner edges 4 dp, so two adjacent rows leave 4 + 4 = 8 dp
            // between them. A single-row list takes the first branch, so its bottom padding is 4
            // dp.
            if (position == 0) {
                viewHolder.itemView.setPadding(padding8, padding8, padding8, padding4);
            } else if (position == apartments.size() - 1) {
                viewHolder.itemView.setPadding(padding8, padding4, padding8, padding8);
            } else {
                viewHolder.itemView.setPadding(padding8, padding4, padding8, padding4);
            }
            // imagePath must be non-null. When it is empty, a fixed default image is loaded and
            // the no-image text is shown, with no failure listener attached.
            if (apartment.imagePath.equals("")) { // use default image
                viewHolder.noImageText.setVisibility(View.VISIBLE);
                RequestOptions options = RequestOptions.formatOf(format).diskCacheStrategy(
                        DiskCacheStrategy.DATA).priority(priority);
                String imagePath = "https://storage.example/apt/link/SE003575.jpg";
                Glide.with(context).load(imagePath)
                        .apply(options).into(viewHolder.thumbnail);
            } else {
                viewHolder.noImageText.setVisibility(View.GONE);
                RequestManager manager = Glide.with(context);
                // The thumbnail URL is built from the listing's code, not from imagePath. A failed
                // load goes to ThumbnailLoadListener with this position and holder.
                manager.load("https://storage.example/apt/link/"
                        + apartments.get(position).code + ".jpg").apply(RequestOptions.formatOf(format).diskCacheStrategy
                        (DiskCacheStrategy.DATA).priority(priority)).listener(new ThumbnailLoadListener(this,
                        position, viewHolder))
                        .into(viewHolder.thumbnail);
            }
            viewHolder.priceText.setText(apartment.getPriceText());
            // The variable holds the name followed by the year in parentheses, e.g. "Name (1999)".
            String date = apartment.name + " (" + apartment.year + ")";
            viewHolder.titleText.setText(date);
            viewHolder.areaText.setText(apartment.getAreaText());
            // The ratio views are filled crosswise: the first view gets getRatio2Text and the
            // second gets getRatio1Text.
            viewHolder.ratioText1.setText(apartment.getRatio2Text());
            viewHolder.ratioText2.setText(apartment.getRatio1Text());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated against the parent without attaching, so the parent's layout
            // params apply; onBindViewHolder replaces them anyway.
            View view = LayoutInflater.from(context).inflate(R.layout.list_apart_2, parent, false);
            return new ApartmentViewHolder(view);
        }

        public class ApartmentViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final TextView noImageText, titleText, priceText, areaText,
                    ratioText1, ratioText2;

            public ApartmentViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.iv_thumbnail);
                noImageText = v.findViewById(R.id.tv_no_image);
                titleText = v.findViewById(R.id.tv_title);
                priceText = v.findViewById(R.id.tv_price);
                areaText = v.findViewById(R.id.tv_area);
                ratioText1 = v.findViewById(R.id.tv_ratio1);
                ratioText2 = v.findViewById(R.id.tv_ratio2);
            }
        }
    }
}

/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers and the camera. Moving the camera fires the idle listener on the main thread, as
 * the real map does once it settles. Clicks come from {@link #clickMarker} and
 * {@link #clickInfoWindow}, the way a touch would reach the listeners.
 */
public class GoogleMap implements Marker.Host {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(37.5665, 126.978), 10);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private Marker infoWindowMarker;
    private View infoWindow;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    public GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(target, zoom);
        handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /**
     * Jumps the camera at once, where the real map animates over time before the idle listener
     * fires.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 1080;
        return new Projection(camera.target, camera.zoom, width, height);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Only stored, with no location-permission check, where the real map throws a
     * SecurityException when that permission is missing.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /** A tap on the my-location button, which the map shows while my location is enabled. */
    public void clickMyLocationButton() {
        // Ignores the listener's result and the UI settings' button flag, where the real map
        // centres on the user when the listener returns false.
        if (myLocationEnabled && myLocationButtonClickListener != null) {
            myLocationButtonClickListener.onMyLocationButtonClick();
        }
    }

    /** A tap on a marker: the listener decides, else its info window shows. */
    public void clickMarker(Marker marker) {
        // When the click is unhandled, only the info window opens here, where the real map also
        // centres the camera on the marker.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** The view the adapter made for the shown info window, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        infoWindow = null;
        // With no adapter, no view is made here, where the real map falls back to a default window
        // showing the title and snippet.
        if (marker != null && infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) {
                infoWindow = infoWindowAdapter.getInfoContents(marker);
            }
        }
    }

    @Override
    public void remove(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            showInfoWindow(null);
        }
    }
}

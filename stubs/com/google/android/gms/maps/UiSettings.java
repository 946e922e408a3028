/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps;

/** Keeps the settings it is given. */
public final class UiSettings {
    /**
     * Every setting starts false here, while the real map enables the compass, my-location button,
     * toolbar and rotate and tilt gestures by default.
     */
    public boolean zoomControlsEnabled;
    public boolean compassEnabled;
    public boolean myLocationButtonEnabled;
    public boolean mapToolbarEnabled;
    public boolean rotateGesturesEnabled;
    public boolean tiltGesturesEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

}

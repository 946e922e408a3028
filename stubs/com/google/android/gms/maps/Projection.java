/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** The visible region of a 256-pixel-tile map of the given size, centred on the camera. */
public final class Projection {
    private final VisibleRegion region;

    Projection(LatLng target, float zoom, int widthPx, int heightPx) {
        // The bounds are approximate: latitude is scaled by a cosine here, not projected by
        // Mercator as on the real map.
        double degreesPerPx = 360.0 / (256.0 * Math.pow(2, zoom));
        double halfLng = widthPx / 2.0 * degreesPerPx;
        double halfLat = heightPx / 2.0 * degreesPerPx * Math.cos(Math.toRadians(target.latitude));
        region = new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - halfLat, target.longitude - halfLng),
                new LatLng(target.latitude + halfLat, target.longitude + halfLng)));
    }

    public VisibleRegion getVisibleRegion() {
        return region;
    }
}

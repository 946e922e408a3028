/* Stand-in for android-maps-utils' MarkerManager: the stand-in clusters draw on the map directly, so this only names the map. */
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;

public class MarkerManager {
    /**
     * Keeps nothing, while the real manager sorts the map's markers into collections.
     */
    public MarkerManager(GoogleMap map) {
    }
}

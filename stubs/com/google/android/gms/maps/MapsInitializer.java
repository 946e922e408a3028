/* Stand-in for the Google Maps SDK (play-services-maps): a map that keeps its markers and camera and draws no tiles. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    /**
     * Always reports 0, the ConnectionResult success code, without loading anything.
     */
    public static int initialize(Context context) {
        return 0;
    }
}

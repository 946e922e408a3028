/*
 * Applies the map type chosen in the map-type dialog to the fragment's GoogleMap, selected by the
 * index of the chosen item.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyletia.homefinder_direct.R;

public final class MapZoomClickListener implements DialogInterface.OnClickListener {
    public final ReportMapFragment mapFragment;

    public MapZoomClickListener(ReportMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int itemId) {
        // The index order is hybrid, normal, satellite, then terrain, and it must stay in step
        // with the map_type array entries; any other index changes nothing.
        switch (itemId) {
            case 0:
                mapFragment.map.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 1:
                mapFragment.map.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                mapFragment.map.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 3:
                mapFragment.map.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN);
                // Only the terrain choice also shows a long toast built from the toast_noti_zoom
                // string.
                Toast.makeText(mapFragment.context, mapFragment.context.getString(R.string.toast_noti_zoom), Toast.LENGTH_LONG).show();
                break;
        }
    }
}

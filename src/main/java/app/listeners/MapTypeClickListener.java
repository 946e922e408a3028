/*
 * On a click, shows a titled list dialog of map types built from the map_type array; the choice is
 * handled by MapZoomClickListener against the same fragment.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyletia.homefinder_direct.R;

public final class MapTypeClickListener implements View.OnClickListener {
    public final ReportMapFragment mapFragment;

    public MapTypeClickListener(ReportMapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mapFragment.context);
        String title = mapFragment.context.getString(R.string.tv_map_title);
        builder.setTitle(title);
        // The chosen item's index goes to MapZoomClickListener, so the array's order must match
        // that listener's cases 0 to 3.
        MapZoomClickListener cL = new MapZoomClickListener(mapFragment);
        builder.setItems(R.array.map_type, cL);
        builder.create().show();
    }
}

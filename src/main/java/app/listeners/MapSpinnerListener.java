/*
 * Records the coordinates of the region chosen in a spinner on the map activity; the map itself is
 * not moved here.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public class MapSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final MapActivity activity;

    public MapSpinnerListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner position is used directly as the index into regionRepo, so both must list
        // regions in the same order.
        activity.pendingLatLng = activity.regionRepo.getLatLng(i);
    }

    /**
     * pendingLatLng keeps its previous value when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
}

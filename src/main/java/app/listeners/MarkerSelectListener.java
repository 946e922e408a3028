/*
 * Row click handler in the position list. It stores the tapped location as currentLocation, moves
 * the activity's map to that location's position at its own zoom level, and closes the dialog that
 * hosts the list.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapsActivity;



public class MarkerSelectListener implements View.OnClickListener {
    public final MapsActivity.PositionAdapter owner;
    public final MapsActivity.PositionAdapter.PositionViewHolder holder;

    public MarkerSelectListener(MapsActivity.PositionAdapter owner, MapsActivity.PositionAdapter.PositionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        owner.currentLocation = owner.locations.get(holder.getAdapterPosition());
        // The zoom value is cast to float because newLatLngZoom takes a float.
        owner.activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(owner.currentLocation.position, (float) owner.currentLocation.zoom));
        // The camera animation is started before the dialog is closed.
        owner.activity.dialog.dismiss();
    }
}

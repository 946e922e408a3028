/*
 * Applies the map type chosen in a dialog to the owning fragment's GoogleMap.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cyletia.homefinder_direct.R;

public final class ZoomDialogClickListener implements DialogInterface.OnClickListener {
    public final MapListFragment owner;

    public ZoomDialogClickListener(MapListFragment owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(DialogInterface dialog, int index) {


        // Indexes 0 to 3 select hybrid, normal, satellite and terrain; any other index changes
        // nothing.
        switch (index) {
            case 0:
                owner.googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_HYBRID);
                break;
            case 1:
                owner.googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 2:
                owner.googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 3:
                owner.googleMap.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_TERRAIN);
                // Only the terrain choice also shows a long toast, built with the fragment's
                // context.
                Toast.makeText(owner.context, owner.context.getString(R.string.toast_noti_zoom), Toast.LENGTH_LONG).show();
                break;
        }

    }
}

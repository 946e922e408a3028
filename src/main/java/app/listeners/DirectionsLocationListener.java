/*
 * Handles the last known device location for the detail screen's directions action. With a
 * location, it builds a daummaps route link from that point to the selected listing's coordinates,
 * travelling by car, and opens it. Without one, it asks the fused location client for updates,
 * which RouteLocationCallback handles.
 */
package app.listeners;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class DirectionsLocationListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final DetailActivity activity;

    @Override
    public final void onSuccess(Object obj) {
        DetailActivity detailActivity = activity;
        Location location = (Location) obj;
        // The loading indicator is hidden first, so it is cleared whichever branch runs, including
        // the early return below.
        detailActivity.setLoadingVisible(false);
        if (location != null) {
            // If the map app check fails, no route is opened.
            if (!detailActivity.checkKakaoMapInstalled()) return;
            String detailDirection = "daummaps://route?sp=" + location.getLatitude() + "," + location.getLongitude() + "&ep=" + detailActivity.selectedInfo.getLatLng().latitude + "," + detailActivity.selectedInfo.getLatLng().longitude + "&by=CAR";
            detailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detailDirection)));
        } else {
            // no last known location yet, so request a fresh one
            detailActivity.fusedLocationClient.requestLocationUpdates(detailActivity.locationRequest, new RouteLocationCallback(detailActivity), null);
        }
    }

    public DirectionsLocationListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }
}

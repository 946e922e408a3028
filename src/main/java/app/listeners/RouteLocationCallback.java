/*
 * On a location update, this callback opens an external map app's car route from the device's
 * position to the detail activity's selected place, using an ACTION_VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.google.android.gms.location.LocationResult;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public class RouteLocationCallback extends com.google.android.gms.location.LocationCallback {

    private final DetailActivity activity;

    public RouteLocationCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Only the first location of the result is used. A null entry, or a failed installed-app
        // check, opens nothing.
        Location lastLocation = locationResult.getLocations().get(0);
        if (lastLocation != null) {
            if (activity.checkKakaoMapInstalled()) {
                // The current latitude and longitude follow sp and the selected place follows ep,
                // giving for example sp=1.5,2.5&ep=3.5,4.5&by=CAR.
                String detailLink = "daummaps://route?sp=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude()
                        + "&ep=" + activity.selectedInfo.getLatLng().latitude + ","
                        + activity.selectedInfo.getLatLng().longitude + "&by=CAR";
                Intent routeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailLink));
                activity.startActivity(routeIntent);
            }
        }
    }
}

package app.listeners;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.Ui.MapActivity;

import d.h.b.b.i.a.s23;

/**
 * Location 설정시 위치 성공 받는 Listener
 */
public final class LocationSuccessListener implements d.h.b.b.o.f_2 {
	public final MapActivity activity;
	public LocationSuccessListener(MapActivity activity) {
		this.activity = activity;
	}
	@Override public final void b(final Object l) {
		// A null location means there is no last known fix. In that case fresh updates are
		// requested instead of moving the camera.
		if(l != null) { //Navigate to the location
			final Location loc = (Location) l;
			activity.googleMap.g(s23.h(new LatLng(loc.getLatitude(), loc.getLongitude())));
		}
		else activity.fusedLocationClient.e(activity.locationRequest, new MapLocationCallback(activity), null);
		// The loading indicator is hidden on both paths.
		activity.setLoadingVisible(false);
	}
}

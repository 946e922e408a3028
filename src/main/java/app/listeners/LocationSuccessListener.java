/*
 * Handles a location task result: a non-null Location moves the map camera there, while null
 * requests location updates through MapLocationCallback.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.cyletia.homefinder_direct.Ui.MapActivity;



/**
 * Location 설정시 위치 성공 받는 Listener
 */
public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
	public final MapActivity activity;
	public LocationSuccessListener(MapActivity activity) {
		this.activity = activity;
	}
	@Override public final void onSuccess(final Object l) {
		// Because the Looper argument in the else branch is null, updates arrive on the calling
		// thread's looper.
		if(l != null) { //Navigate to the location
			final Location loc = (Location) l;
			activity.googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(loc.getLatitude(), loc.getLongitude())));
		}
		else activity.fusedLocationClient.requestLocationUpdates(activity.locationRequest, new MapLocationCallback(activity), null);
		// Loading is hidden in both branches, before any requested update arrives.
		activity.setLoadingVisible(false);
	}
}

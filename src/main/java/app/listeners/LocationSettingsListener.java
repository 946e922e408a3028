/*
 * When the task it listens to succeeds, it shows the loading indicator and connects the location
 * API client, unless the client is already connected.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MapActivity;

/**
 * Location 설정시 위치 성공 받는 Listener
 */
public final class LocationSettingsListener implements com.google.android.gms.tasks.OnSuccessListener {
	public final MapActivity activity;
	public LocationSettingsListener(MapActivity activity) {
		this.activity = activity;
	}
	@Override public final void onSuccess(final Object resp) {
		// The check avoids a second connect while already connected.
		if(!activity.locationApiClient.isConnected()) {
			activity.setLoadingVisible(true);
			activity.locationApiClient.connect();
		}
	}
}

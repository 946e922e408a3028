/*
 * When a Play services task fails, this listener shows the connection-failed toast on the map
 * activity and hides its loading indicator.
 */
package app.listeners;

import android.widget.Toast;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class ConnectionFailureListener2 implements com.google.android.gms.tasks.OnFailureListener {
    private final MapActivity activity;

    public ConnectionFailureListener2(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(activity, activity.getString(R.string.toast_connection_failed), Toast.LENGTH_SHORT).show();
        // The indicator is hidden here because a failed task never reaches the success path that
        // would otherwise turn it off.
        activity.setLoadingVisible(false);
    }
}

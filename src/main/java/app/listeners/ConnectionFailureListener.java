/*
 * Handles a failed Play services task on the detail screen by showing a short connection-failed
 * toast and turning off the loading indicator.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class ConnectionFailureListener implements OnFailureListener {
    public final DetailActivity activity;

    public ConnectionFailureListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception p1) {
        Toast.makeText(activity, activity.getString(R.string.toast_connection_failed), Toast.LENGTH_SHORT).show();
        // The indicator is switched off on failure so the screen does not stay in its loading
        // state.
        activity.setLoadingVisible(false);
    }
}

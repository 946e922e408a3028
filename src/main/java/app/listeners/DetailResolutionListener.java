/*
 * Handles a failed Play services task for a DetailActivity. When the failure can be resolved, it
 * opens the system resolution screen, and the result comes back to the activity under request code
 * 9003.
 */
package app.listeners;

import android.content.IntentSender;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Objects;

public final class DetailResolutionListener implements com.google.android.gms.tasks.OnFailureListener {

    public final DetailActivity activity;

    public DetailResolutionListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        Objects.requireNonNull(activity);
        // Failures that cannot be resolved are ignored. If launching the resolution fails, the
        // exception is only printed.
        if (exception instanceof com.google.android.gms.common.api.ResolvableApiException) {
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) exception).startResolutionForResult(activity, 9003);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }
}

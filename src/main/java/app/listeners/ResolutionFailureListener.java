/*
 * Handles a failed Play services task. If the failure is resolvable, it shows the system's
 * resolution screen, and the result comes back to MapActivity's onActivityResult with request code
 * 9005. Any other exception is ignored.
 */
package app.listeners;

import android.content.IntentSender;

import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class ResolutionFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final MapActivity activity;

    @Override
    public final void onFailure(Exception exc) {
        if (exc instanceof com.google.android.gms.common.api.ResolvableApiException) {
            try {
                ((com.google.android.gms.common.api.ResolvableApiException) exc).startResolutionForResult(activity, 9005);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch of the resolution intent is only printed, and nothing else
                // happens.
                e.printStackTrace();
            }
        }
    }

    public ResolutionFailureListener(MapActivity activity) {
        this.activity = activity;
    }
}

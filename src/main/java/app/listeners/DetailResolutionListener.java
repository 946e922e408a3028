package app.listeners;

import android.content.IntentSender;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Objects;

/**
 * On failure, starts the resolution flow when the exception supports it, using request code 9003.
 */
public final class DetailResolutionListener implements d.h.b.b.o.e_2 {

    public final DetailActivity activity;

    public DetailResolutionListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void d(Exception exception) {
        DetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Other exception types are ignored silently.
        if (exception instanceof d.h.b.b.f.l.g_2) {
            try {
                ((d.h.b.b.f.l.g_2) exception).a(activity, 9003);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }
}

/*
 * Clears Glide's disk cache and then finishes the temp activity when run.
 */
package app.listeners;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import java.util.Objects;

public final class FinishActivityRunnable implements Runnable {
    public final TempActivity activity;

    public FinishActivityRunnable(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fails at once with a NullPointerException if no activity was supplied.
        Objects.requireNonNull(activity);
        // Glide requires clearDiskCache to be called off the main thread, so run() must execute on
        // a background thread.
        Glide.get(activity).clearDiskCache();
        activity.finish();
    }
}

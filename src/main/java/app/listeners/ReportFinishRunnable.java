package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.Objects;

public final class ReportFinishRunnable implements Runnable {
    public final ReportActivity activity;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // Clears the image memory cache before the result is set and the activity finishes.
        com.bumptech.glide.Glide.get(activity).clearMemory();
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1);
        activity.finish();
    }

    public ReportFinishRunnable(ReportActivity activity) {
        this.activity = activity;
    }
}

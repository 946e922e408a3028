package app.listeners;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.Objects;

public final class ReportFinishRunnable implements Runnable {
    public final ReportActivity activity;

    @Override
    public final void run() {
        ReportActivity _this = this.activity;
        Objects.requireNonNull(_this);
        // Clears the image memory cache before the result is set and the activity finishes.
        com.bumptech.glide.Glide.get(_this).clearMemory();
        // -1 is Activity.RESULT_OK.
        _this.setResult(-1);
        _this.finish();
    }

    public ReportFinishRunnable(ReportActivity activity) {
        this.activity = activity;
    }
}

/*
 * Dialog button handler that sends the user to a fixed app-store page through a market: URI,
 * started from the detail screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Objects;

public final class OpenMapMarketListener implements DialogInterface.OnClickListener {
    public final DetailActivity detailActivity;

    public OpenMapMarketListener(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException at once if the listener was built with a null activity.
        Objects.requireNonNull(detailActivity);
        try {
            detailActivity.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=net.daum.android.map")));
        } catch (ActivityNotFoundException ex) {
            // With no app able to handle market: links, the failure is only printed; the user sees
            // nothing.
            ex.printStackTrace();
        }
    }
}

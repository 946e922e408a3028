/*
 * Dialog button handler that opens the store page for this app itself, built from the running
 * package name, so the same code works under any application id.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.Ui.MainActivity;
import app.util.StringUtils;

import java.util.Objects;

public final class OpenMarketListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;

    public OpenMarketListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Fails fast with NullPointerException when no activity was supplied.
        Objects.requireNonNull(mainActivity);
        try {
            mainActivity.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(StringUtils.newBuilder("market://details?id=").append(mainActivity.getPackageName()).toString())));
        } catch (ActivityNotFoundException e) {
            // No app on this device can open store links.
        }
    }
}

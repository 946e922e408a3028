/*
 * On a dialog click, opens this app's store page in a store app, using the package name. When no
 * app can handle that store URI, it opens the matching store web page instead.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class MarketLinkClickListener implements DialogInterface.OnClickListener {

    public final TmpActivity activity;

    public MarketLinkClickListener(TmpActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Activity host = activity;

        // startActivity throws ActivityNotFoundException when no installed app handles the store
        // scheme, and only then is the web page opened.
        try {
            host.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + host.getPackageName())));
        } catch (ActivityNotFoundException e) {
            String string = "https://play.google.com/store/apps/details?id=" + host.getPackageName();
            host.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(string)));
            e.printStackTrace();
        }
    }
}

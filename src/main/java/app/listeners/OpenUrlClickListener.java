/*
 * Dialog button handler that opens the listing's heatingType string as a URI with an ACTION_VIEW
 * intent, showing a toast when that fails.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import java.util.Objects;

import app.model.Listing;

public final class OpenUrlClickListener implements DialogInterface.OnClickListener {
    public final DetailActivity activity;
    public final Listing listing;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        String url = listing.heatingType;
        // Uri.parse and startActivity run inside the try. An exception from either, such as no app
        // able to handle the URI, shows the not-available toast instead of propagating.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Exception e) {
            activity.showShortToast(activity.getString(R.string.toast_not_available_url));
            e.printStackTrace();
        }
    }

    public OpenUrlClickListener(DetailActivity activity, Listing listing) {
        this.activity = activity;
        this.listing = listing;
    }

}

/*
 * Dialog button handler that opens the value held in the listing's heatingType field as a VIEW
 * intent URI, launched from the report screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.model.Listing;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

import java.util.Objects;

public final class OpenLinkListener implements DialogInterface.OnClickListener {
    public final ReportActivity reportActivity;
    public final Listing item;

    public OpenLinkListener(ReportActivity reportActivity, Listing item) {
        this.reportActivity = reportActivity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(reportActivity);
        // The field value goes to Uri.parse unchanged.
        String urlOrType = item.heatingType;
        try {
            reportActivity.startActivity(
                    new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(urlOrType)));
        } catch (Exception ex) {
            // Any exception from parsing or launching lands here, so the user gets the
            // not-available toast and the stack trace is printed instead of the app crashing.
            reportActivity.showShortToast(reportActivity.getString(R.string.toast_not_available_url));
            ex.printStackTrace();
        }
    }
}

/*
 * Dialog button handler that opens ReportActivity for one Listing2, passing the activity's
 * periodList and the listing as extras.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyletia.homefinder_direct.Ui.ReportActivity;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import java.util.Objects;

import app.model.Listing2;

public final class OpenReportClickListener implements DialogInterface.OnClickListener {
    public final TempActivity activity;
    public final Listing2 resultList;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("extra_period_info", activity.periodList);
        intent.putExtra("extra_list_info", resultList);
        // Started for a result with request code 100, so the outcome returns to this TempActivity
        // tagged with that code.
        activity.startActivityForResult(intent, 100);
    }

    public OpenReportClickListener(TempActivity activity, Listing2 resultList) {
        this.activity = activity;
        this.resultList = resultList;
    }
}

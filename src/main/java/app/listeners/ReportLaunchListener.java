/*
 * When a dialog button is pressed, opens a new ReportActivity and passes the host's periods and
 * the fragment's selected listing as intent extras.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyletia.homefinder_direct.Ui.ReportActivity;

public final class ReportLaunchListener implements DialogInterface.OnClickListener {
    public final ReportFragment.ApartmentAdapter owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ReportFragment.ApartmentAdapter adapter = owner;
        Intent intent = new Intent(adapter.reportFragment.hostContext, ReportActivity.class);
        // hostContext must be a ReportActivity for this cast, so the launched report receives the
        // host activity's period data.
        intent.putExtra("extra_period_info", ((ReportActivity) adapter.reportFragment.hostContext).periods);
        intent.putExtra("extra_list_info", adapter.reportFragment.selectedListing);
        // Fragment.startActivity throws IllegalStateException if the fragment is no longer
        // attached to its host.
        adapter.reportFragment.startActivity(intent);
    }

    public ReportLaunchListener(ReportFragment.ApartmentAdapter owner) {
        this.owner = owner;
    }
}

/*
 * Click handler created by MapsActivity.FlatListAdapter; each click calls openReport on the
 * adapter's activity.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

public final class MapsRetryClickListener implements View.OnClickListener {

    public final MapsActivity.FlatListAdapter owner;

    @Override
    public final void onClick(View view) {

        owner.activity.openReport();
    }

    public MapsRetryClickListener(MapsActivity.FlatListAdapter owner) {
        this.owner = owner;
    }
}

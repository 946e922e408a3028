/*
 * Opens the detail activity's contract sheet when the bound view is clicked.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class DetailBackClickListener implements View.OnClickListener {
    public final DetailActivity activity;

    @Override
    public final void onClick(View view) {
        activity.openContractSheet();
    }

    public DetailBackClickListener(DetailActivity activity) {
        this.activity = activity;
    }
}

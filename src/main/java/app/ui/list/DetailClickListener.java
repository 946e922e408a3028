/*
 * Opens the contract sheet on the DetailActivity that hosts a LimitedContractAdapter. The
 * adapter's context must be that activity, or the cast throws.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final LimitedContractAdapter detailHolder;

    public DetailClickListener(LimitedContractAdapter detailHolder) {
        this.detailHolder = detailHolder;
    }

    @Override
    public final void onClick(View view) {
        ((DetailActivity) detailHolder.context).openContractSheet();
    }
}

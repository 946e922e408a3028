/*
 * Ties one Listing to a view click and forwards that listing to the activity's onAuctionClick, so
 * each row can carry its own item.
 */
package app.listeners;

import android.view.View;

import app.model.Listing;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class ItemActionClickListener implements View.OnClickListener {
    public final TmpActivity activity;
    public final Listing item;

    @Override
    public final void onClick(View v) {
        activity.onAuctionClick(item);
    }

    public ItemActionClickListener(TmpActivity tmpActivity, Listing listing) {
        this.activity = tmpActivity;
        this.item = listing;
    }
}

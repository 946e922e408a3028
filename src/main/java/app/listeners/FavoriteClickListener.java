/*
 * When a dialog button is pressed, saves the code of the fragment's selected listing as a favorite
 * in the hosting ReportActivity's database, then shows a toast with the outcome.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

public final class FavoriteClickListener implements DialogInterface.OnClickListener {
    public final ReportFragment.ApartmentAdapter owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // hostContext is cast to ReportActivity, so the fragment must be hosted there. The add and
        // the success toast run only when canAddFavorite accepts the code; otherwise only the
        // already-favorite toast is shown.
        if (((ReportActivity) owner.reportFragment.hostContext).favoriteDb.canAddFavorite(owner.reportFragment.selectedListing.code)) {
            ((ReportActivity) owner.reportFragment.hostContext).favoriteDb.addFavorite(owner.reportFragment.selectedListing.code);
            ((ReportActivity) owner.reportFragment.hostContext).showShortToast(owner.reportFragment.hostContext.getString(R.string.toast_favorite));
        } else
            ((ReportActivity) owner.reportFragment.hostContext).showShortToast(owner.reportFragment.hostContext.getString(R.string.toast_already_favorite));
    }

    public FavoriteClickListener(ReportFragment.ApartmentAdapter owner) {
        this.owner = owner;
    }
}

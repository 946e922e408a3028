/*
 * Handles a dialog confirmation that adds a listing's code to the favorites store. It shows a
 * short toast that reports either the addition or that the code was already saved.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.model.Listing2;

public final class FavoriteToastListener implements DialogInterface.OnClickListener {
    public final TempActivity activity;
    public final Listing2 house;

    public FavoriteToastListener(TempActivity activity, Listing2 house) {
        this.activity = activity;
        this.house = house;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // canAddFavorite is checked first, so a code that cannot be added never reaches
        // addFavorite and the "already favorite" toast is shown instead.
        if (activity.contractStore.canAddFavorite(house.code)) {
            activity.contractStore.addFavorite(house.code);
            StringBuilder builder = new StringBuilder();
            activity.showShortToast(builder.append(activity.getString(R.string.toast_favorite)).toString());
        } else {
            StringBuilder builder = new StringBuilder();
            activity.showShortToast(builder.append(activity.getString(R.string.toast_already_favorite)).toString());
        }
    }
}

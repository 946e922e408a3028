/*
 * Dialog button handler that removes the favourite at a fixed position. It looks the item up in
 * the fragment's favList, removes its code from contractStore and favCodes, removes the entry
 * itself, then has the fragment refresh.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.Ui.TempActivity;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener {

    public final TempActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // The item is read before favList.remove(position) because removal shifts later entries
        // down, and the code would then belong to a different favourite.
        activity.selectedItem = activity.temp2Fragment.favList.get(position);
        activity.contractStore.remove(activity.selectedItem.code);
        activity.temp2Fragment.favCodes.remove(activity.selectedItem.code);
        activity.temp2Fragment.favList.remove(position);
        activity.favIndex = 0; // as refreshFavorites does for new codes: the old index may be past the end
        activity.temp2Fragment.refreshFavorites();
    }

    public DeleteItemClickListener(TempActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}

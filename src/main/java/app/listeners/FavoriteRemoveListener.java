/*
 * Removes the currently shown favorite after the user confirms in a dialog. It deletes the
 * favorite from the database helper, the fragment's code set and its item list. If nothing is
 * left, it swaps the list for an empty-state message, then refreshes the fragment.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    public final MapListFragment fragment;

    public FavoriteRemoveListener(MapListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ((MainActivity) fragment.context).dbHelper.remove(fragment.selectedFavorite.code);
        fragment.favCodes.remove(fragment.selectedFavorite.code);
        // The item to drop is found by the first fully visible row position, not by the selected
        // code, so it relies on the selected favorite being the one on screen.
        fragment.favoriteItems.remove(fragment.aptLayoutManager.findFirstCompletelyVisibleItemPosition());
        // The adapter is notified after the list shrinks so the RecyclerView does not bind a stale
        // position.
        fragment.aptAdapter.notifyDataSetChanged();
        if (fragment.favoriteItems.size() == 0) {
            if (fragment.aptList.isShown()) {
                fragment.aptList.setVisibility(View.INVISIBLE);
            }

            // Both the list and the progress view are hidden so that only the "no favorites" text
            // remains visible.
            fragment.progressView.setVisibility(View.INVISIBLE);
            fragment.emptyText.setText(fragment.context.getString(R.string.txt_favorite_none));
            fragment.emptyText.setVisibility(View.VISIBLE);
        }

        fragment.refreshList();
    }
}

package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

/**
 * Confirms removal of the selected favorite from the database, the name set and the visible list.
 */
public final class FavoriteRemoveListener implements DialogInterface.OnClickListener {
    public final MapListFragment fragment;

    public FavoriteRemoveListener(MapListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        MapListFragment mapListFragment = this.fragment;
        ((MainActivity) mapListFragment.context).dbHelper.remove(mapListFragment.selectedFavorite.code);
        mapListFragment.names.remove(mapListFragment.selectedFavorite.code);
        // The list position comes from the layout manager's current item, not from
        // selectedFavorite, so the two must point at the same entry.
        mapListFragment.favoriteItems.remove(mapListFragment.aptLayoutManager.findFirstCompletelyVisibleItemPosition());
        mapListFragment.aptAdapter.notifyDataSetChanged();
        // With no favorites left, the list is hidden and a message is shown instead.
        if (mapListFragment.favoriteItems.size() == 0) {
            if (mapListFragment.aptList.isShown()) {
                mapListFragment.aptList.setVisibility(View.INVISIBLE);
            }

            mapListFragment.progressView.setVisibility(View.INVISIBLE);
            mapListFragment.emptyText.setText(mapListFragment.context.getString(R.string.txt_favorite_none));
            mapListFragment.emptyText.setVisibility(View.VISIBLE);
        }

        // Runs whether or not the list became empty.
        mapListFragment.refreshList();
    }
}

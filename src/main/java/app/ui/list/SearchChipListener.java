/*
 * Refilters SearchActivity's apartments list from allApartments when the checked chip changes,
 * then tells the adapter and the map markers to redraw. The checked chip id is used directly as an
 * index into sortTabs.
 */
package app.ui.list;

import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.Ui.SearchActivity;

public final class SearchChipListener implements ChipGroup.OnCheckedChangeListener {
    public final ApartmentAdapter2 owner;

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        SearchActivity searchActivity = (SearchActivity) this.owner.context;
        // -1 means no chip is checked; the lists, adapter and markers are then left exactly as
        // they were.
        if (i != -1) {
            searchActivity.apartments.clear();
            // the first chip shows every apartment, the others filter by state
            if (i == 0) {
                searchActivity.apartments.addAll(searchActivity.allApartments);
            } else {
                for (int i2 = 0; i2 < searchActivity.allApartments.size(); i2++) {
                    // Chip ids must be valid indices into sortTabs. Chip id 2 keeps only
                    // apartments whose state equals sortTabs.get(2); a null state throws.
                    if (searchActivity.allApartments.get(i2).state.equals(searchActivity.sortTabs.get(i))) {
                        searchActivity.apartments.add(searchActivity.allApartments.get(i2));
                    }
                }
            }
            // Notification comes after the list is rebuilt, and the markers are updated last, so
            // both read the finished list.
            searchActivity.apartAdapter.notifyDataSetChanged();
            searchActivity.updateMarkers();
        }
    }

    public SearchChipListener(ApartmentAdapter2 apartmentAdapter2) {
        this.owner = apartmentAdapter2;
    }
}

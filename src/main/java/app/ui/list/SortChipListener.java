/*
 * Turns the checked sort chip into an index on TmpActivity and reloads the detail fragment's
 * apartment list from its first entry. When no chip is checked, the index is set to -1 and nothing
 * is reloaded.
 */
package app.ui.list;

import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class SortChipListener implements ChipGroup.OnCheckedChangeListener {
    public final ApartmentAdapter owner;

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int position) {
        // -1 when no chip is checked, 1 for the second sort chip, 0 otherwise
        ((TmpActivity) owner.context).tabOneSpinnerPos = position != -1 ? position != R.id.chip_sort1 ? position == R.id.chip_sort2 ? 1 : 0 : 0 : -1;
        // The new sort index is stored before reloadApartList is called, and selectedIndex is
        // reset to 0, so the reload starts from the first entry.
        if (position != -1) {
            ((TmpActivity) owner.context).detailFragment.selectedIndex = 0;
            ((TmpActivity) owner.context).detailFragment.reloadApartList();
        }
    }

    public SortChipListener(ApartmentAdapter apartmentAdapter) {
        this.owner = apartmentAdapter;
    }
}

/*
 * Passes a category chip choice to the activity's auctionFragment, which stores the chosen chip id
 * and then reloads its list.
 */
package app.listeners;

import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class CategoryChipListener implements ChipGroup.OnCheckedChangeListener {

    public final MainActivity activity;

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, int i2) {
        // -1 arrives when no chip is checked; the previous selection and the list then stay as
        // they are.
        if (i2 != -1) {
            HomeListFragment listFragment = activity.auctionFragment;
            listFragment.selectedChipId = i2;
            listFragment.reloadForSelectedChip();
        }
    }

    public CategoryChipListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

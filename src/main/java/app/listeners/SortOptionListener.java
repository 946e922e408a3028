/*
 * Handles the choice of a map sort option in a dialog. It stores the chosen index in preferences,
 * sets the sort chip label that matches it, and refreshes the map activity's list.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class SortOptionListener implements DialogInterface.OnClickListener {
    public final MapActivity activity;

    public SortOptionListener(MapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The raw index is saved before the switch, so any value is stored even if no label
        // matches it. apply() updates the in-memory preferences at once, so the refresh below
        // already sees the new value.
        activity.prefs.edit().putInt("pref_sort_map", which).apply();
        // Indexes 0 to 7 each map to one label string in order; any other index leaves the chip
        // text unchanged.
        switch (which) {
            case 0:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort19));
                break;
            case 1:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort20));
                break;
            case 2:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort21));
                break;
            case 3:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort22));
                break;
            case 4:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort23));
                break;
            case 5:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort24));
                break;
            case 6:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort25));
                break;
            case 7:
                activity.chipMapSort.setText(activity.getString(R.string.chip_sort26));
        }

        // The refresh runs after the label update, for every index.
        activity.refreshList();
    }
}

/*
 * Handles a choice in MapActivity's auction sort dialog: it saves the chosen index, relabels the
 * sort chip with the matching string and refreshes the list.
 */
package app.listeners;

import android.content.DialogInterface;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MapActivity;

public final class SortAuctionClickListener implements DialogInterface.OnClickListener {

    public final MapActivity activity;

    public SortAuctionClickListener(MapActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // The index is written to pref_sort_auction_map before anything else. apply updates the
        // in-memory preferences at once and writes to disk in the background.
        activity.prefs.edit().putInt("pref_sort_auction_map", which).apply();

        // Indexes 0 to 6 each map to one chip label; any other value is still saved and refreshed
        // but leaves the label unchanged.
        switch (which) {
            case 0:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort27));
                break;
            case 1:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort22));
                break;
            case 2:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort28));
                break;
            case 3:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort29));
                break;
            case 4:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort30));
                break;
            case 5:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort31));
                break;
            case 6:
                activity.chipAuctionSort.setText(activity.getString(R.string.chip_sort32));
                break;

        }

        // This runs for every choice, after the preference has been saved.
        activity.refreshList();
    }
}

/*
 * Dialog confirm handler that passes the selected positions of the two spinners to the owning
 * fragment's sortItems, with true as the third argument. Positions are indexes, not the displayed
 * items, so they follow the order of each spinner's adapter.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerApplyClickListener implements DialogInterface.OnClickListener {

    public final MapListFragment owner;
    public final Spinner minSpinner;
    public final Spinner maxSpinner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        owner.sortItems(minSpinner.getSelectedItemPosition(), maxSpinner.getSelectedItemPosition(), true);
    }

    public SpinnerApplyClickListener(MapListFragment owner, Spinner minSpinner, Spinner maxSpinner) {
        this.owner = owner;
        this.minSpinner = minSpinner;
        this.maxSpinner = maxSpinner;
    }
}

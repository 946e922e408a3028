/*
 * On any dialog button, asks the fragment to re-sort its items by calling sortItems(0, 0, true).
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerDialogListener implements DialogInterface.OnClickListener {
    public final MapListFragment fragment;
    public final Spinner minSpinner;
    public final Spinner maxSpinner;

    public SpinnerDialogListener(MapListFragment fragment, Spinner minSpinner, Spinner maxSpinner) {
        this.fragment = fragment;
        this.minSpinner = minSpinner;
        this.maxSpinner = maxSpinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The same fixed arguments are passed whichever button was pressed.
        fragment.sortItems(0, 0, true);
    }
}

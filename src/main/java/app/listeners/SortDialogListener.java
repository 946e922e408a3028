/*
 * Saves the sort option chosen in a dialog, then reapplies the apartment list filters.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class SortDialogListener implements DialogInterface.OnClickListener {

    public final ApartmentListFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked item index is stored as pref_sort_list, so its meaning depends on the
        // dialog's item order.
        SharedPreferences.Editor editor = fragment.prefs.edit();
        editor.putInt("pref_sort_list", i);
        // apply updates the in-memory preferences at once, so the new value is already set when
        // applyFilters runs next.
        editor.apply();

        fragment.applyFilters();
    }

    public SortDialogListener(ApartmentListFragment apartmentListFragment) {
        this.fragment = apartmentListFragment;
    }
}

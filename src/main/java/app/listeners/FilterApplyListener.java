/*
 * When a dialog button is pressed, copies the fragment's range seekbar selection into
 * SharedPreferences under a pair of keys chosen by mode, then tells the fragment to reapply its
 * filters.
 */
package app.listeners;

import android.content.DialogInterface;

public final class FilterApplyListener implements DialogInterface.OnClickListener {
    public final ApartmentListFragment fragment;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 1 stores household bounds, 2 stores parking and 3 stores year. Any other mode
        // writes nothing but still reapplies the filters below.
        switch (mode) {
            case 1:
                fragment.prefs.edit()
                        .putInt("pref_household_min_list", fragment.rangeSeekbar.getSelectedMinValue().intValue())
                        .putInt("pref_household_max_list", fragment.rangeSeekbar.getSelectedMaxValue().intValue())
                        .apply();
                break;
            case 2:
                // Parking bounds are stored in tenths, so a seekbar value of 15 is saved as 1.5f.
                fragment.prefs.edit()
                        .putFloat("pref_parking_min_list", fragment.rangeSeekbar.getSelectedMinValue().intValue() / 10f)
                        .putFloat("pref_parking_max_list", fragment.rangeSeekbar.getSelectedMaxValue().intValue() / 10f)
                        .apply();
                break;
            case 3:
                fragment.prefs.edit()
                        .putInt("pref_year_min_list", fragment.rangeSeekbar.getSelectedMinValue().intValue())
                        .putInt("pref_year_max_list", fragment.rangeSeekbar.getSelectedMaxValue().intValue())
                        .apply();
                break;
        }
        // apply() updates the in-memory preferences at once, so any read of these keys made by
        // applyFilters already sees the new bounds.
        fragment.applyFilters();
    }

    public FilterApplyListener(ApartmentListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }
}

/*
 * Refreshes the region dialog's city spinner through the activity's updateCityList whenever the
 * state selection changes; clearing the selection does nothing.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.AdapterView;

public class StateSelectedListener implements AdapterView.OnItemSelectedListener {

    public final MenuClickListener menu;

    public StateSelectedListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        menu.activity.updateCityList();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}

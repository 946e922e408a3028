/*
 * Handles a click on a row of the maps position list. It records that row's location as the
 * panel's current location and then opens the row's popup menu from its more button.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

public class FilterItemClickListener implements View.OnClickListener {

    public final MapsActivity.PositionAdapter panel;
    public final MapsActivity.PositionAdapter.PositionViewHolder item;

    public FilterItemClickListener(MapsActivity.PositionAdapter panel, MapsActivity.PositionAdapter.PositionViewHolder item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // item.getAdapterPosition() is used as an index into locations and must match the panel
        // position.
        panel.currentLocation = panel.locations.get(item.getAdapterPosition());
        // currentLocation is assigned before the menu opens, so it already holds this row's
        // location when the menu appears.
        this.panel.showPopupMenu(item.moreButton);
    }
}

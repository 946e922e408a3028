/*
 * Click handler for a row's more button. It records that row's location as the adapter's
 * currentLocation, then opens the popup menu anchored on layoutMore, so menu actions can act on
 * the stored location.
 */
package app.listeners;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

public class MarkerDetailClickListener implements View.OnClickListener {
    public final MapsActivity.PositionAdapter owner;
    public final MapsActivity.PositionAdapter.PositionViewHolder holder;

    public MarkerDetailClickListener(MapsActivity.PositionAdapter owner, MapsActivity.PositionAdapter.PositionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder at click time, not captured at bind time, so it
        // reflects the row's current place in the list.
        owner.currentLocation = owner.locations.get(holder.getAdapterPosition());
        owner.showPopupMenu(holder.layoutMore);
    }
}

/*
 * Keeps the address label in step with the list: when scrolling stops and the first spinner is at
 * position 0, the label shows the address of the first visible house.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.MapsActivity;

public class AddressScrollListener extends RecyclerView.OnScrollListener {
    public final MapsActivity activity;
    public AddressScrollListener(MapsActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.mSpinner1.getSelectedItemPosition() == 0) {
            // The null and size checks keep get() from failing when there are no houses.
            if (activity.houses!=null && activity.houses.size()>0) {
                activity.mAddressTV.setText(activity.houses.get(activity.layoutManager.findFirstVisibleItemPosition()).address);
            }
        }
    }
}

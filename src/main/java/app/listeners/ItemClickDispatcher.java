/*
 * Handles a click on a map marker's info window by acting on the card that is currently fully
 * visible in the owner fragment's list. listType 0 and 2 open a report for the matching apartment
 * or favorite item. listType 1 stores the auction item on MainActivity and shows its dialog, and
 * any other listType does nothing.
 */
package app.listeners;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class ItemClickDispatcher implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
    private final MapListFragment owner;

    @Override
    public final void onInfoWindowClick(com.google.android.gms.maps.model.Marker event) {
        switch (owner.listType) {
            case 0:
                // If get throws IndexOutOfBoundsException, for example for position -1 when no
                // card is fully visible, the stack trace is printed and the click is ignored.
                try {
                    ((MainActivity) owner.context).openReport(owner.aptItems.get(owner.aptLayoutManager.findFirstCompletelyVisibleItemPosition()));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    MainActivity mainActivity = (MainActivity) owner.context;
                    mainActivity.selectedAuction = owner.auctionItems.get(owner.auctionLayoutManager.findFirstCompletelyVisibleItemPosition());
                    mainActivity.showAuctionDialog();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ((MainActivity) owner.context).openReport(owner.favoriteItems.get(owner.aptLayoutManager.findFirstCompletelyVisibleItemPosition()));
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public ItemClickDispatcher(MapListFragment owner) {
        this.owner = owner;
    }
}

/*
 * On a click, picks the listing at the holder's adapter position from the auction fragment's list
 * and opens the info window of the marker at that same index. It then moves the map camera to the
 * listing and shows the listing's street in a formatted message.
 */
package app.ui.list;

import com.google.android.gms.maps.CameraUpdateFactory;
import android.view.View;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;



public final class SelectItemClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		MainActivity activity = (MainActivity) owner.context;
		int position = holder.getAdapterPosition();
		// auctionListings and markers must share indices, since a single position is used to read
		// both.
		activity.selectedAuction = activity.auctionFragment.auctionListings.get(position);
		activity.markers.get(position).showInfoWindow();
		activity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(activity.selectedAuction.location));
		activity.messageText1.setText(String.format(activity.getString(R.string.txt_dialog_list_selected_3), activity.selectedAuction.street));
	}

	public final AuctionAdapter3 owner;

	public final AuctionAdapter3.AuctionViewHolder holder;

	public SelectItemClickListener(AuctionAdapter3 owner, AuctionAdapter3.AuctionViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
}

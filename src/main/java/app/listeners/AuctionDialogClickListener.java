/*
 * Opens a detail dialog for the tapped auction row. It looks up the Listing at the holder's
 * current adapter position, inflates dialog_auction, fills twelve value views from that listing
 * and shows an AlertDialog titled with its street. The positive button passes the same activity
 * and listing to ReportFetchClickListener, and the neutral button passes them to OpenLinkListener.
 * After the dialog is shown, both buttons are restyled with a transparent background and the
 * primary colour.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.Listing;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.ReportActivity;

public final class AuctionDialogClickListener implements View.OnClickListener {

    public final ReportFragment.AuctionAdapter owner;
    public final ReportFragment.AuctionAdapter.AuctionViewHolder holder;

    public AuctionDialogClickListener(ReportFragment.AuctionAdapter owner, ReportFragment.AuctionAdapter.AuctionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {


        // The cast requires the fragment's hostContext to be a ReportActivity; any other host
        // throws ClassCastException here.
        final ReportActivity activity = (ReportActivity) owner.reportFragment.hostContext;
        // The position is read at click time, so the row's current place in auctionItems is used,
        // not the place it had when it was bound.
        Listing auction = owner.auctionItems.get(holder.getAdapterPosition());

        // A null root is passed because the dialog, not an existing parent, hosts this view.
        View content = activity.getLayoutInflater().inflate(R.layout.dialog_auction, null, false);

        final TextView v1 = content.findViewById(R.id.tv_value1);
        final TextView v2 = content.findViewById(R.id.tv_value2);
        final TextView v3 = content.findViewById(R.id.tv_value3);
        final TextView v4 = content.findViewById(R.id.tv_value4);
        final TextView v5 = content.findViewById(R.id.tv_value5);
        final TextView v6 = content.findViewById(R.id.tv_value6);
        final TextView v7 = content.findViewById(R.id.tv_value7);
        final TextView v8 = content.findViewById(R.id.tv_value8);
        final TextView v9 = content.findViewById(R.id.tv_value9);
        final TextView v10 = content.findViewById(R.id.tv_value10);
        final TextView v11 = content.findViewById(R.id.tv_value11);
        final TextView v12 = content.findViewById(R.id.tv_value12);

        v1.setText(auction.shortCode());
        v2.setText(auction.city);
        v3.setText(auction.state);
        v4.setText(auction.parkingInfo);

        // The literal "0" is replaced by the 미확인 label; address must be non-null for equals.
        if (auction.address.equals("0")) {
            v5.setText("미확인");
        } else {
            v5.setText(auction.address);
        }

        // complexName, buildYear and imagePath are shown as they stand, with the 동, 층 and 호
        // suffixes appended.
        v6.setText(auction.complexName + "동");
        v7.setText(auction.buildYear + "층");
        v8.setText(auction.imagePath + "호");
        v9.setText(auction.getPriceText());
        v10.setText(auction.getDepositText());
        v11.setText(auction.exclusiveAreaText());
        v12.setText(auction.supplyAreaText());

        // Clicks go to ReportFetchClickListener and OpenLinkListener, each given the same activity
        // and auction.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(auction.street)
                .setView(content)
                .setPositiveButton(activity.getString(R.string.btn_detail), new ReportFetchClickListener(activity, auction))
                .setNeutralButton(activity.getString(R.string.btn_naver), new OpenLinkListener(activity, auction))
                .create();

        // AlertDialog builds its buttons only when the dialog is shown, so getButton and the
        // styling must come after show.
        dialog.show();

        Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // The null check covers a button that the builder did not configure.
        if (okButton != null) {
            okButton.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            okButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        Button naverButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);

        if (naverButton != null) {
            naverButton.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            naverButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
    }
}

/*
 * Opens an AlertDialog describing the Listing at the holder's current position when a row is
 * clicked. It inflates dialog_auction, fills twelve value views from the listing, uses the street
 * as the title and adds a detail button and a link button. After the dialog is shown, both buttons
 * get the AlertButton text style on API 23 and above.
 */
package app.ui.list;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;

import app.listeners.DetailFetchListener;
import app.listeners.OpenUrlClickListener;
import app.model.Listing;

// 상세 클릭시 생성되는 dialog
public final class AuctionDialogClick implements View.OnClickListener {

    /**
     * The adapter whose context and items the click reads; its context must be a DetailActivity.
     */
    public final AuctionListAdapter owner;

    public final AuctionListAdapter.AuctionItemHolder holder;

    @Override
    public final void onClick(View v) {

        // A context that is not a DetailActivity makes this cast throw ClassCastException.
        DetailActivity activity = (DetailActivity) owner.context;

        // Dialog 레이아웃 inflate
        Listing listing = owner.items.get(holder.getAdapterPosition());
        // With a null root, the inflated view gets no parent layout params, and the dialog
        // attaches it through setView.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_auction, null, false);

        TextView tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
        TextView tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
        TextView tv_value3 = (TextView) view.findViewById(R.id.tv_value3);
        TextView tv_value4 = (TextView) view.findViewById(R.id.tv_value4);
        TextView tv_value5 = (TextView) view.findViewById(R.id.tv_value5);
        TextView tv_value6 = (TextView) view.findViewById(R.id.tv_value6);
        TextView tv_value7 = (TextView) view.findViewById(R.id.tv_value7);
        TextView tv_value8 = (TextView) view.findViewById(R.id.tv_value8);
        TextView tv_value9 = (TextView) view.findViewById(R.id.tv_value9);
        TextView tv_value10 = (TextView) view.findViewById(R.id.tv_value10);
        TextView tv_value11 = (TextView) view.findViewById(R.id.tv_value11);
        TextView tv_value12 = (TextView) view.findViewById(R.id.tv_value12);
        tv_value1.setText(listing.shortCode());
        tv_value2.setText(listing.city);
        tv_value3.setText(listing.state);
        tv_value4.setText(listing.parkingInfo);
        // An address of "0" is shown as "미확인" instead of the raw value.
        if (listing.address.equals("0")) {
            tv_value5.setText("미확인");
        } else {
            tv_value5.setText(listing.address);
        }
        // The 동, 층 and 호 suffixes are appended to complexName, buildYear and imagePath as they
        // stand.
        tv_value6.setText(listing.complexName + "동");
        tv_value7.setText(listing.buildYear + "층");
        tv_value8.setText(listing.imagePath + "호");
        tv_value9.setText(listing.getPriceText());
        tv_value10.setText(listing.getDepositText());
        tv_value11.setText(listing.exclusiveAreaText());
        tv_value12.setText(listing.supplyAreaText());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The explicit import means the neutral button uses app.listeners.OpenUrlClickListener,
        // not the same-package class of that name.
        AlertDialog dialog = builder
                .setTitle(listing.street)
                // AlertDialog 에 설정한 뷰
                .setView(view)
                .setPositiveButton(activity.getString(R.string.btn_detail), new DetailFetchListener(activity, listing))
                .setNeutralButton(activity.getString(R.string.btn_naver), new OpenUrlClickListener(activity, listing))
                .create();

        dialog.show();

        // The buttons are styled after show. A button that getButton does not return is skipped.
        Button btn_dialog_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // setTextAppearance(int) exists only from API 23, so older devices keep the default button
        // style.
        if (btn_dialog_ok != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn_dialog_ok.setTextAppearance(R.style.AlertButton);
        }

        Button btn_dialog_else = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (btn_dialog_else != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn_dialog_else.setTextAppearance(R.style.AlertButton);
        }
    }

    public AuctionDialogClick(AuctionListAdapter owner, AuctionListAdapter.AuctionItemHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}

/*
 * On a tap on a ListingAdapter row, builds and shows an AlertDialog with three buttons, each bound
 * to that row's listing. The builder and dialog are stored on the hosting TempActivity. After
 * show(), the message text and each button are restyled. The adapter's context must be a
 * TempActivity or the cast throws.
 */
package app.ui.list;

import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.TempActivity;

import app.listeners.FavoriteToastListener;
import app.listeners.KakaoShareClickListener2;
import app.listeners.OpenReportClickListener;
import app.model.Listing2;

import app.util.StringUtils;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final ListingAdapter owner;
    public final ListingAdapter.ListingViewHolder holder;

    @Override
    public final void onClick(View view) {
        TempActivity tempActivity = (TempActivity) this.owner.context;
        // The listing is read at tap time through the holder's current position, and each button
        // listener captures that one listing.
        Listing2 listing2 = this.owner.listings.get(this.holder.getAdapterPosition());
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(tempActivity);
        // The builder and the dialog are kept on the activity, replacing whatever it held from an
        // earlier tap.
        tempActivity.dialogBuilder = builder;
        builder.setMessage(tempActivity.getString(R.string.txt_dialog_share_insert));
        builder.setPositiveButton(tempActivity.getString(R.string.btn_dialog_list), new OpenReportClickListener(tempActivity, listing2));
        builder.setNegativeButton(tempActivity.getString(R.string.txt_dialog_insert), new FavoriteToastListener(tempActivity, listing2));
        builder.setNeutralButton(tempActivity.getString(R.string.txt_dialog_share), new KakaoShareClickListener2(tempActivity, listing2));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        tempActivity.dialog = alertDialog;
        // Styling runs after show() because the dialog's message view and buttons exist only once
        // it has been created and shown; before that, lookups can return null.
        alertDialog.show();
        // Each lookup is null-checked before styling. setTextAppearance(int) exists only from API
        // 23, so older devices keep the default look.
        TextView textView = (TextView) tempActivity.dialog.findViewById(16908299);
        if (textView != null && Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(R.style.DialogMessageStyle);
        }
        // -1, -2 and -3 are the platform's positive, negative and neutral button constants; all
        // three get the same colours and style.
        Button positiveButton = tempActivity.dialog.getButton(-1);
        if (positiveButton != null) {
            StringUtils.applyButtonColors(tempActivity, 17170445, positiveButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                positiveButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
        Button negativeButton = tempActivity.dialog.getButton(-2);
        if (negativeButton != null) {
            StringUtils.applyButtonColors(tempActivity, 17170445, negativeButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                negativeButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
        Button neutralButton = tempActivity.dialog.getButton(-3);
        if (neutralButton != null) {
            StringUtils.applyButtonColors(tempActivity, 17170445, neutralButton, R.color.colorAccent);
            if (Build.VERSION.SDK_INT >= 23) {
                neutralButton.setTextAppearance(R.style.DialogButtonStyle);
            }
        }
    }

    public ShareDialogClickListener(ListingAdapter listingAdapter, ListingAdapter.ListingViewHolder viewHolder) {
        this.owner = listingAdapter;
        this.holder = viewHolder;
    }
}

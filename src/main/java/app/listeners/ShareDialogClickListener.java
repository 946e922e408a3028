package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.cyletia.homefinder_direct.R;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final ReportFragment.ApartmentAdapter adapter;
    public final ReportFragment.ApartmentAdapter.ApartmentViewHolder holder;

    @Override
    public final void onClick(View v) {
        ReportFragment.ApartmentAdapter clickHandler = this.adapter;
        ReportFragment.ApartmentAdapter.ApartmentViewHolder holder = this.holder;
        final ReportFragment fragment = clickHandler.reportFragment;
        fragment.selectedListing = clickHandler.apartmentItems.get(holder.getAdapterPosition());
        AlertDialog.Builder builder = new AlertDialog.Builder(clickHandler.reportFragment.hostContext);
        clickHandler.reportFragment.dialog = builder.setMessage(clickHandler.reportFragment.hostContext.getString(R.string.txt_dialog_share_insert)).setPositiveButton(clickHandler.reportFragment.hostContext.getString(R.string.btn_dialog_list), new ReportLaunchListener(clickHandler)).setNegativeButton(clickHandler.reportFragment.hostContext.getString(R.string.txt_dialog_insert), new FavoriteClickListener(clickHandler)).setNeutralButton(clickHandler.reportFragment.hostContext.getString(R.string.txt_dialog_share), new KakaoShareClickListener(clickHandler)).create();
        clickHandler.reportFragment.dialog.show();
        Button positiveButton = clickHandler.reportFragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setBackgroundColor(clickHandler.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            positiveButton.setTextColor(clickHandler.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button negativeButton = clickHandler.reportFragment.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setBackgroundColor(clickHandler.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            negativeButton.setTextColor(clickHandler.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button neutralButton = clickHandler.reportFragment.dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setBackgroundColor(clickHandler.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            neutralButton.setTextColor(clickHandler.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
    }

    public ShareDialogClickListener(ReportFragment.ApartmentAdapter adapter, ReportFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.cyletia.homefinder_direct.R;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final ReportFragment.ApartmentAdapter adapter;
    public final ReportFragment.ApartmentAdapter.ApartmentViewHourSafetyHolder holder;

    @Override
    public final void onClick(View v) {
        ReportFragment.ApartmentAdapter clickHandler = this.adapter;
        ReportFragment.ApartmentAdapter.ApartmentViewHourSafetyHolder holder = this.holder;
        final ReportFragment fragment = clickHandler.owner;
        fragment.selectedListing = clickHandler.apartmentItems.get(holder.e());
        AlertDialog.Builder builder = new AlertDialog.Builder(clickHandler.owner.hostContext);
        clickHandler.owner.dialog = builder.setMessage(clickHandler.owner.hostContext.getString(R.string.txt_dialog_share_insert)).setPositiveButton(clickHandler.owner.hostContext.getString(R.string.btn_dialog_list), new ReportLaunchListener(clickHandler)).setNegativeButton(clickHandler.owner.hostContext.getString(R.string.txt_dialog_insert), new FavoriteClickListener(clickHandler)).setNeutralButton(clickHandler.owner.hostContext.getString(R.string.txt_dialog_share), new KakaoShareClickListener(clickHandler)).create();
        clickHandler.owner.dialog.show();
        Button positiveButton = clickHandler.owner.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setBackgroundColor(clickHandler.owner.hostContext.getResources().getColor(android.R.color.transparent));
            positiveButton.setTextColor(clickHandler.owner.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button negativeButton = clickHandler.owner.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setBackgroundColor(clickHandler.owner.hostContext.getResources().getColor(android.R.color.transparent));
            negativeButton.setTextColor(clickHandler.owner.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button neutralButton = clickHandler.owner.dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setBackgroundColor(clickHandler.owner.hostContext.getResources().getColor(android.R.color.transparent));
            neutralButton.setTextColor(clickHandler.owner.hostContext.getResources().getColor(R.color.colorAccent));
        }
    }

    public ShareDialogClickListener(ReportFragment.ApartmentAdapter adapter, ReportFragment.ApartmentAdapter.ApartmentViewHourSafetyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

/*
 * Opens an action dialog for the apartment row that was clicked. The row's listing is first stored
 * as the fragment's selectedListing. A three-button dialog is then built on the fragment's
 * hostContext and kept in the fragment's dialog field. Each button gets its own listener made from
 * the same adapter. After show(), every button gets a transparent background and the accent text
 * colour.
 */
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
        final ReportFragment fragment = adapter.reportFragment;
        // getAdapterPosition is read at click time, so the stored listing matches the row's
        // current position even if rows moved after binding.
        fragment.selectedListing = adapter.apartmentItems.get(holder.getAdapterPosition());
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.reportFragment.hostContext);
        // Positive, negative and neutral buttons go to ReportLaunchListener, FavoriteClickListener
        // and KakaoShareClickListener, each built from this adapter rather than from the holder.
        adapter.reportFragment.dialog = builder.setMessage(adapter.reportFragment.hostContext.getString(R.string.txt_dialog_share_insert)).setPositiveButton(adapter.reportFragment.hostContext.getString(R.string.btn_dialog_list), new ReportLaunchListener(adapter)).setNegativeButton(adapter.reportFragment.hostContext.getString(R.string.txt_dialog_insert), new FavoriteClickListener(adapter)).setNeutralButton(adapter.reportFragment.hostContext.getString(R.string.txt_dialog_share), new KakaoShareClickListener(adapter)).create();
        adapter.reportFragment.dialog.show();
        // AlertDialog buttons exist only after show(), so the restyling follows it, and each
        // lookup is null-checked before use.
        Button positiveButton = adapter.reportFragment.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setBackgroundColor(adapter.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            positiveButton.setTextColor(adapter.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button negativeButton = adapter.reportFragment.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setBackgroundColor(adapter.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            negativeButton.setTextColor(adapter.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
        Button neutralButton = adapter.reportFragment.dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutralButton != null) {
            neutralButton.setBackgroundColor(adapter.reportFragment.hostContext.getResources().getColor(android.R.color.transparent));
            neutralButton.setTextColor(adapter.reportFragment.hostContext.getResources().getColor(R.color.colorAccent));
        }
    }

    public ShareDialogClickListener(ReportFragment.ApartmentAdapter adapter, ReportFragment.ApartmentAdapter.ApartmentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

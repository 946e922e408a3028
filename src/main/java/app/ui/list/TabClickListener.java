/*
 * Opens the list fragment's filter dialog with the argument 3, reaching the TmpActivity through
 * the holder's adapter field cast to ApartmentAdapter3.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class TabClickListener implements View.OnClickListener {

    public final ApartmentAdapter3.ApartmentViewHolder holder;

    public TabClickListener(ApartmentAdapter3.ApartmentViewHolder apartmentViewHolder) {
        this.holder = apartmentViewHolder;
    }

    @Override
    public final void onClick(View v) {
        ((TmpActivity) ((ApartmentAdapter3)this.holder.adapter).context).listFragment.showFilterDialog(3);
    }
}

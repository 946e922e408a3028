/*
 * Forwards a row tap to the list fragment of the TmpActivity that owns the adapter. It lowers the
 * adapter position by one, so the row at position 1 selects index 0.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class ItemClickListener implements View.OnClickListener {

    public final ApartmentAdapter3 adapter;

    public final ApartmentAdapter3.ApartmentViewHolder holder;

    public ItemClickListener(ApartmentAdapter3 apartmentAdapter, ApartmentAdapter3.ApartmentViewHolder apartmentViewHolder) {
        this.adapter = apartmentAdapter;
        this.holder = apartmentViewHolder;
    }

    @Override
    public final void onClick(View v) {
        ((TmpActivity) adapter.context).listFragment.selectItem(holder.getAdapterPosition() - 1);
    }
}

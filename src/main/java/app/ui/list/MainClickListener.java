/*
 * Forwards a row tap to MainActivity.selectApartment with the adapter position minus one, so the
 * row at position 1 passes index 0.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MixedAdapter owner;

    public final MixedAdapter.MixedViewHolder holder;

    public MainClickListener(MixedAdapter mixedAdapter, MixedAdapter.MixedViewHolder mixedViewHolder) {
        this.owner = mixedAdapter;
        this.holder = mixedViewHolder;
    }

    @Override
    public final void onClick(View v) {
        ((MainActivity) owner.context).selectApartment(holder.getAdapterPosition() - 1);
    }
}

/*
 * Opens the detail screen for the tapped row by casting the owner's context to DetailActivity. It
 * passes the item at the holder's current adapter position, with no header offset.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.Ui.DetailActivity;

public final class DetailClickListener2 implements View.OnClickListener {

    public final ApartAdapter owner;

    public final ApartAdapter.ApartViewHolder holder;

    public DetailClickListener2(ApartAdapter apartAdapter, ApartAdapter.ApartViewHolder apartViewHolder) {
        this.owner = apartAdapter;
        this.holder = apartViewHolder;
    }

    @Override
    public final void onClick(View v) {
        ((DetailActivity) owner.context).openDetail(owner.items.get(holder.getAdapterPosition()));
    }
}

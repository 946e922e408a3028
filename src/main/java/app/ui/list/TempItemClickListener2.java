package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TempActivity;

/**
 * Marks a row as favorite on the hosting TempActivity, passing the holder's adapter position.
 */
public final class TempItemClickListener2 implements View.OnClickListener {
    public final AptAdapter adapter;
    public final AptAdapter.AptViewHolder holder;

    public TempItemClickListener2(AptAdapter adapter, AptAdapter.AptViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ((TempActivity)adapter.context).selectFavorite(holder.getAdapterPosition());
    }
}

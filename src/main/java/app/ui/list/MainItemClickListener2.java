/*
 * Click handler for FlatAptAdapter rows. It passes the item at the holder's current adapter
 * position to MainActivity.openReport, so the adapter's context must be a MainActivity.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class MainItemClickListener2 implements View.OnClickListener {

    public final FlatAptAdapter adapter;

	/**
	 * The holder's position is read when the click happens, so it follows later moves. It is -1
	 * (NO_POSITION) while the row awaits layout, and get(-1) would throw.
	 */
	public final FlatAptAdapter.FlatAptViewHolder holder;

    @Override public final void onClick(View view) {
        ((MainActivity)adapter.context).openReport(adapter.items.get(holder.getAdapterPosition()));
    }

    public MainItemClickListener2(FlatAptAdapter adapter, FlatAptAdapter.FlatAptViewHolder holder) {

        super();
        this.adapter = adapter;
        this.holder = holder;

    }

}

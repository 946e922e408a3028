/*
 * Click listener that asks the TmpActivity's detailFragment to select the item one before the
 * holder's adapter position; for example, position 3 selects 2.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class ScrollToEndListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		((TmpActivity) this.owner.context).detailFragment.selectApart(this.holder.getAdapterPosition() - 1);
	}

	public final ApartmentAdapter owner;
	public final ApartmentAdapter.HeaderViewHolder holder;

	public ScrollToEndListener(ApartmentAdapter owner, ApartmentAdapter.HeaderViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
}

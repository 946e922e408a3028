/*
 * Sends a tap on an AptAdapter2 row to the hosting MainActivity's selectApartment with the
 * holder's adapter position at tap time. That value is -1 while the holder has no position, and it
 * is passed on unchanged.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.MainActivity;

public final class MainItemClickListener implements View.OnClickListener {
    public final AptAdapter2 owner;
    public final AptAdapter2.AptViewHolder holder;

    @Override
    public final void onClick(View view) {
        ((MainActivity) this.owner.context).selectApartment(this.holder.getAdapterPosition());
    }

    public MainItemClickListener(AptAdapter2 aptAdapter2, AptAdapter2.AptViewHolder viewHolder) {
        this.owner = aptAdapter2;
        this.holder = viewHolder;
    }
}

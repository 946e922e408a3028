/*
 * Asks the TmpActivity's list fragment to show filter dialog 2, reaching the activity through the
 * holder's adapter context. That context must be a TmpActivity, or the cast throws.
 */
package app.ui.list;

import android.view.View;

import com.cyletia.homefinder_direct.Ui.TmpActivity;

public final class TabTwoClickListener implements View.OnClickListener {
    public final ApartmentAdapter3.ApartmentViewHolder tabHolder;

    public TabTwoClickListener(ApartmentAdapter3.ApartmentViewHolder tabHolder) {
        this.tabHolder = tabHolder;
    }

    @Override
    public final void onClick(View view) {
        ((TmpActivity) tabHolder.adapter.context).listFragment.showFilterDialog(2);
    }
}

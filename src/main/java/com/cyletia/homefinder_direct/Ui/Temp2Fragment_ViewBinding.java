/*
 * Sets Temp2Fragment's four view fields from an inflated layout by resource id, and nulls them
 * again on unbind, as ButterKnife.bind and Unbinder do for that fragment.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cyletia.homefinder_direct.R;

public class Temp2Fragment_ViewBinding implements Unbinder
{
    public Temp2Fragment target;

    public Temp2Fragment_ViewBinding(Temp2Fragment target, View source)
    {
        this.target = target;

        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view is not the expected type; the quoted field names go into those error messages.
        target.mApartRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_apart, "field 'mApartRV'"), R.id.rv_apart, "field 'mApartRV'", RecyclerView.class);
        target.mAuctionRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_auction, "field 'mAuctionRV'"), R.id.rv_auction, "field 'mAuctionRV'", RecyclerView.class);
        target.mFavRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_fav, "field 'mFavRV'"), R.id.rv_fav, "field 'mFavRV'", RecyclerView.class);
        target.mNoneTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_none, "field 'mNoneTV'"), R.id.tv_none, "field 'mNoneTV'", TextView.class);
    }

    @Override
    public void unbind()
    {
        Temp2Fragment target = this.target;
        // Unbinding twice throws, because target has already been cleared.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target reference is dropped before the fields are nulled, so later calls see the
        // cleared state.
        this.target = null;

        target.mApartRV = null;
        target.mAuctionRV = null;
        target.mFavRV = null;
        target.mNoneTV = null;
    }
}

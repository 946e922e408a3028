/*
 * Sets and clears Temp3Fragment's single grid field, mFavRV, for ButterKnife.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cyletia.homefinder_direct.R;

public class Temp3Fragment_ViewBinding implements Unbinder
{
    public Temp3Fragment target;

    public Temp3Fragment_ViewBinding(Temp3Fragment target, View source)
    {
        this.target = target;

        // This fails if rv_fav is absent from the layout or is not a RecyclerView.
        target.mFavRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_fav, "field 'mFavRV'"), R.id.rv_fav, "field 'mFavRV'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        Temp3Fragment target = this.target;
        // A second unbind throws because target was nulled by the first.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mFavRV = null;
    }
}

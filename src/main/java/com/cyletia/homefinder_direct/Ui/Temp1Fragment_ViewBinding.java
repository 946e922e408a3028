/*
 * Binds the views of a Temp1Fragment layout to the fragment's fields through ButterKnife's Utils
 * helpers, and unbinds them again. The constructor finds each required view by its id under
 * source, casts it to the field's type and stores it on the fragment. unbind then sets each of
 * those fields to null and drops the target. unbind can succeed only once per binding, because the
 * target is cleared on the first call.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

public class Temp1Fragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null once unbind has run.
     */
    public Temp1Fragment target;

    /**
     * source must be the root view of the inflated layout, because every id is looked up beneath
     * it.
     */
    public Temp1Fragment_ViewBinding(Temp1Fragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the id isn't in the layout, and
        // castView throws if the view has a different type; each error message names the field
        // using the quoted text.
        target.mConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.constraintLayout, "field 'mConstraintLayout'"), R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // The apartment and auction lists are two separate RecyclerViews, each bound by its own
        // id.
        target.mApartRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_apart, "field 'mApartRV'"), R.id.rv_apart, "field 'mApartRV'", RecyclerView.class);
        target.mAuctionRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_auction, "field 'mAuctionRV'"), R.id.rv_auction, "field 'mAuctionRV'", RecyclerView.class);
        target.mChipGroup = Utils.castView(Utils.findRequiredView(source, R.id.chipGroup, "field 'mChipGroup'"), R.id.chipGroup, "field 'mChipGroup'", ChipGroup.class);
        target.mCombinedChart = Utils.castView(Utils.findRequiredView(source, R.id.combinedChart, "field 'mCombinedChart'"), R.id.combinedChart, "field 'mCombinedChart'", CombinedChart.class);
        // The count text view, the chart and the chip group are bound once each, outside the
        // numbered rows below.
        target.mCountTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_count, "field 'mCountTV'"), R.id.tv_count, "field 'mCountTV'", TextView.class);
        target.mNone1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_none1, "field 'mNone1TV'"), R.id.tv_none1, "field 'mNone1TV'", TextView.class);
        // The period, count, price and ratio text views are bound in three numbered rows, and each
        // row has the same four fields.
        target.mPeriod1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_period1, "field 'mPeriod1TV'"), R.id.tv_period1, "field 'mPeriod1TV'", TextView.class);
        target.mCount1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_count1, "field 'mCount1TV'"), R.id.tv_count1, "field 'mCount1TV'", TextView.class);
        target.mPrice1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_price1, "field 'mPrice1TV'"), R.id.tv_price1, "field 'mPrice1TV'", TextView.class);
        target.mRatio1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_ratio1, "field 'mRatio1TV'"), R.id.tv_ratio1, "field 'mRatio1TV'", TextView.class);
        target.mPeriod2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_period2, "field 'mPeriod2TV'"), R.id.tv_period2, "field 'mPeriod2TV'", TextView.class);
        target.mCount2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_count2, "field 'mCount2TV'"), R.id.tv_count2, "field 'mCount2TV'", TextView.class);
        target.mPrice2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_price2, "field 'mPrice2TV'"), R.id.tv_price2, "field 'mPrice2TV'", TextView.class);
        target.mRatio2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_ratio2, "field 'mRatio2TV'"), R.id.tv_ratio2, "field 'mRatio2TV'", TextView.class);
        target.mPeriod3TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_period3, "field 'mPeriod3TV'"), R.id.tv_period3, "field 'mPeriod3TV'", TextView.class);
        target.mCount3TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_count3, "field 'mCount3TV'"), R.id.tv_count3, "field 'mCount3TV'", TextView.class);
        target.mPrice3TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_price3, "field 'mPrice3TV'"), R.id.tv_price3, "field 'mPrice3TV'", TextView.class);
        target.mRatio3TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_ratio3, "field 'mRatio3TV'"), R.id.tv_ratio3, "field 'mRatio3TV'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local variable so that the fields can still be reached after
        // this.target is cleared.
        Temp1Fragment ft = this.target;
        if (ft == null) {
            // A second unbind on the same binding ends here, because the first call set target to
            // null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Each field set in the constructor is reset to null here, so the fragment keeps no
            // reference to these views.
            this.target = null;
            ft.mConstraintLayout = null;
            ft.mScrollView = null;
            ft.mApartRV = null;
            ft.mAuctionRV = null;
            ft.mChipGroup = null;
            ft.mCombinedChart = null;
            ft.mCountTV = null;
            ft.mNone1TV = null;
            ft.mPeriod1TV = null;
            ft.mCount1TV = null;
            ft.mPrice1TV = null;
            ft.mRatio1TV = null;
            ft.mPeriod2TV = null;
            ft.mCount2TV = null;
            ft.mPrice2TV = null;
            ft.mRatio2TV = null;
            ft.mPeriod3TV = null;
            ft.mCount3TV = null;
            ft.mPrice3TV = null;
            ft.mRatio3TV = null;
        }
    }
}

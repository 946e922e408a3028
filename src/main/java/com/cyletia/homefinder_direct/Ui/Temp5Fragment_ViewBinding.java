/*
 * Binds 31 views of Temp5Fragment's layout to its fields by id: charts, chip groups, text views,
 * layouts and a RecyclerView among them. The constructor looks up each id under the source view
 * and casts it to the field's type, and unbind releases them all. unbind may run once, after which
 * every one of these fields is null.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.cyletia.homefinder_direct.R;

/**
 * Implements Unbinder so the fragment can release every binding through one call.
 */
public class Temp5Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
   * already cleared.
   */
  public Temp5Fragment target;

  /**
   * source is the root of the inflated layout; every lookup searches its view tree.
   */
  public Temp5Fragment_ViewBinding(Temp5Fragment target, View source) {
    this.target = target;

    // A failing lookup or cast throws IllegalStateException with the quoted field description,
    // leaving earlier fields set and later ones unset.
    target.mScrollView = Utils.castView(Utils.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mMapLayout = Utils.castView(Utils.findRequiredView(source, R.id.map, "field 'mMapLayout'"), R.id.map, "field 'mMapLayout'", FrameLayout.class);
    target.mPie1Chart = Utils.castView(Utils.findRequiredView(source, R.id.pieChart1, "field 'mPie1Chart'"), R.id.pieChart1, "field 'mPie1Chart'", PieChart.class);
    target.mPie2Chart = Utils.castView(Utils.findRequiredView(source, R.id.pieChart2, "field 'mPie2Chart'"), R.id.pieChart2, "field 'mPie2Chart'", PieChart.class);
    // The three chip groups and the single chip are separate fields; mChip7 is bound by its own
    // id, not reached through a group.
    target.mChip1Group = Utils.castView(Utils.findRequiredView(source, R.id.chipGroup1, "field 'mChip1Group'"), R.id.chipGroup1, "field 'mChip1Group'", ChipGroup.class);
    target.mChip2Group = Utils.castView(Utils.findRequiredView(source, R.id.chipGroup2, "field 'mChip2Group'"), R.id.chipGroup2, "field 'mChip2Group'", ChipGroup.class);
    target.mChip3Group = Utils.castView(Utils.findRequiredView(source, R.id.chipGroup3, "field 'mChip3Group'"), R.id.chipGroup3, "field 'mChip3Group'", ChipGroup.class);
    target.mChip7 = Utils.castView(Utils.findRequiredView(source, R.id.chip_sort7, "field 'mChip7'"), R.id.chip_sort7, "field 'mChip7'", Chip.class);
    // The class passed to castView must match the widget in the layout, so changing a chart type
    // in the layout means changing the field type too.
    target.mBarChart = Utils.castView(Utils.findRequiredView(source, R.id.barChart, "field 'mBarChart'"), R.id.barChart, "field 'mBarChart'", BarChart.class);
    target.mPieChart = Utils.castView(Utils.findRequiredView(source, R.id.pieChart, "field 'mPieChart'"), R.id.pieChart, "field 'mPieChart'", PieChart.class);
    target.mCombinedChart = Utils.castView(Utils.findRequiredView(source, R.id.combinedChart, "field 'mCombinedChart'"), R.id.combinedChart, "field 'mCombinedChart'", CombinedChart.class);
    target.mSourceTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_source, "field 'mSourceTV'"), R.id.tv_source, "field 'mSourceTV'", TextView.class);
    target.mVal1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_val1, "field 'mVal1TV'"), R.id.tv_val1, "field 'mVal1TV'", TextView.class);
    target.mVal2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_val2, "field 'mVal2TV'"), R.id.tv_val2, "field 'mVal2TV'", TextView.class);
    target.mVal3TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_val3, "field 'mVal3TV'"), R.id.tv_val3, "field 'mVal3TV'", TextView.class);
    target.mVal4TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_val4, "field 'mVal4TV'"), R.id.tv_val4, "field 'mVal4TV'", TextView.class);
    target.mVal5TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_val5, "field 'mVal5TV'"), R.id.tv_val5, "field 'mVal5TV'", TextView.class);
    // Bound without castView, so these fields are plain View and accept any widget with these ids.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.mHeader3Layout = Utils.castView(Utils.findRequiredView(source, R.id.layout_header3, "field 'mHeader3Layout'"), R.id.layout_header3, "field 'mHeader3Layout'", LinearLayout.class);
    target.mTable2Layout = Utils.castView(Utils.findRequiredView(source, R.id.layout_table2, "field 'mTable2Layout'"), R.id.layout_table2, "field 'mTable2Layout'", TableLayout.class);
    // Only the RecyclerView itself is bound here; this class sets no layout manager or adapter on
    // it.
    target.mSchoolRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_school, "field 'mSchoolRV'"), R.id.rv_school, "field 'mSchoolRV'", RecyclerView.class);
    target.mRegionTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_region, "field 'mRegionTV'"), R.id.tv_region, "field 'mRegionTV'", TextView.class);
    target.mComment1TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_comment1, "field 'mComment1TV'"), R.id.tv_comment1, "field 'mComment1TV'", TextView.class);
    target.mComment2TV = Utils.castView(Utils.findRequiredView(source, R.id.tv_comment2, "field 'mComment2TV'"), R.id.tv_comment2, "field 'mComment2TV'", TextView.class);
    target.mLineTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_line, "field 'mLineTV'"), R.id.tv_line, "field 'mLineTV'", TextView.class);
    target.mCategoryTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_category, "field 'mCategoryTV'"), R.id.tv_category, "field 'mCategoryTV'", TextView.class);
    target.mStartTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_start, "field 'mStartTV'"), R.id.tv_start, "field 'mStartTV'", TextView.class);
    target.mEndTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_end, "field 'mEndTV'"), R.id.tv_end, "field 'mEndTV'", TextView.class);
    target.mOpenTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_open, "field 'mOpenTV'"), R.id.tv_open, "field 'mOpenTV'", TextView.class);
    // Last of the 31 lookups; unbind clears the same 31 fields in the same order.
    target.mInRegionTV = Utils.castView(Utils.findRequiredView(source, R.id.tv_in_region, "field 'mInRegionTV'"), R.id.tv_in_region, "field 'mInRegionTV'", TextView.class);
  }

  /**
   * Drops the fragment's references to every bound view so the destroyed view tree is no longer
   * reachable through the fragment.
   */
  @Override
  public void unbind() {
    Temp5Fragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field is
    // cleared.
    this.target = null;

    // Fragment code that reads any of these fields after unbind gets null.
    target.mScrollView = null;
    target.mMapLayout = null;
    target.mPie1Chart = null;
    target.mPie2Chart = null;
    target.mChip1Group = null;
    target.mChip2Group = null;
    target.mChip3Group = null;
    target.mChip7 = null;
    target.mBarChart = null;
    target.mPieChart = null;
    target.mCombinedChart = null;
    target.mSourceTV = null;
    target.mVal1TV = null;
    target.mVal2TV = null;
    target.mVal3TV = null;
    target.mVal4TV = null;
    target.mVal5TV = null;
    target.view1 = null;
    target.view4 = null;
    target.mHeader3Layout = null;
    target.mTable2Layout = null;
    target.mSchoolRV = null;
    target.mRegionTV = null;
    target.mComment1TV = null;
    target.mComment2TV = null;
    target.mLineTV = null;
    target.mCategoryTV = null;
    target.mStartTV = null;
    target.mEndTV = null;
    target.mOpenTV = null;
    // Last field cleared; a field added to the constructor also needs clearing here.
    target.mInRegionTV = null;
  }
}

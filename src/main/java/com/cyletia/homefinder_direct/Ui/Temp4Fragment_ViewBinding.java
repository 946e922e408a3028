/*
 * Binds Temp4Fragment's refresh layout and RecyclerView by id from the inflated root, and clears
 * both fields again on unbind.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cyletia.homefinder_direct.R;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class Temp4Fragment_ViewBinding implements Unbinder {
  public Temp4Fragment target;

  public Temp4Fragment_ViewBinding(Temp4Fragment target, View source) {
    this.target = target;

    // findRequiredView and castView throw IllegalStateException, naming the field, if the id is
    // missing or the view has another type.
    target.mRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mRefreshLayout'"), R.id.swipyrefreshlayout, "field 'mRefreshLayout'", SwipyRefreshLayout.class);
    target.mYoutubeRV = Utils.castView(Utils.findRequiredView(source, R.id.rv_youtube, "field 'mYoutubeRV'"), R.id.rv_youtube, "field 'mYoutubeRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Temp4Fragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mYoutubeRV = null;
  }
}

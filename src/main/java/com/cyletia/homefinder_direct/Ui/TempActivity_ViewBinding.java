/*
 * Connects the views of a TempActivity layout to the activity's fields and routes their events to
 * two activity callbacks. The constructor looks up each view by id in the source view, casts it to
 * the field's type and assigns it. The five circular channel images and the two action text views
 * send debounced clicks to onSomethingClick, and the five spinners send selections to
 * onSomeItemSelected. Each view that gets a listener is also kept in this object's own fields, so
 * that unbind, which may run only once, can detach every listener after clearing the activity's
 * fields.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.View.NonSwipeableViewPager;
import com.cyletia.homefinder_direct.View.TypeWriter;
import com.iammert.library.readablebottombar.ReadableBottomBar;
import com.mikhaellopez.circularimageview.CircularImageView;

public class TempActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already released.
   */
  public TempActivity target;

  /**
   * Each of these View fields keeps one bound view that has a listener attached, so unbind can
   * still reach it after the matching activity field has been set to null.
   */
  public View channel1View;

  public View spinner1;

  public View channel2View;

  public View spinner2;

  public View channel3View;

  public View spinner3;

  public View channel4View;

  public View channel5View;

  public View spinner4;

  public View spinner5;

  public View action1View;

  public View action2View;

  /**
   * Every lookup is required: if the layout has no view with the id, findRequiredView throws and
   * names the field, and castView throws if the view is not of the field's type, so a layout
   * change fails here rather than leaving a null field.
   */
  public TempActivity_ViewBinding(final TempActivity target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'"), R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSpinnerLayout = Utils.castView(Utils.findRequiredView(source, R.id.spinnerLayout, "field 'mSpinnerLayout'"), R.id.spinnerLayout, "field 'mSpinnerLayout'", ConstraintLayout.class);
    target.mMapView = Utils.castView(Utils.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'", MapView.class);
    target.mChannelHSV = Utils.castView(Utils.findRequiredView(source, R.id.hsv_channel, "field 'mChannelHSV'"), R.id.hsv_channel, "field 'mChannelHSV'", HorizontalScrollView.class);
    // view is reused for each bound view that also gets a listener, and each block stores it in
    // its holder field before moving on to the next id.
    View view;
    // The description names both the field and the handler, so an error for a missing view reports
    // everything that depended on it.
    view = Utils.findRequiredView(source, R.id.civ_channel1, "field 'mChannel1CIV' and method 'onSomethingClick'");
    target.mChannel1CIV = Utils.castView(view, R.id.civ_channel1, "field 'mChannel1CIV'", CircularImageView.class);
    channel1View = view;
    // The debouncing listener drops clicks that arrive before its re-enable step has run on the
    // main thread. That state is shared by all such listeners, so a double tap, or taps on two
    // channels at the same moment, reach onSomethingClick once. The target tells the channels
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_channel2, "field 'mChannel2CIV' and method 'onSomethingClick'");
    target.mChannel2CIV = Utils.castView(view, R.id.civ_channel2, "field 'mChannel2CIV'", CircularImageView.class);
    channel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_channel3, "field 'mChannel3CIV' and method 'onSomethingClick'");
    target.mChannel3CIV = Utils.castView(view, R.id.civ_channel3, "field 'mChannel3CIV'", CircularImageView.class);
    channel3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_channel4, "field 'mChannel4CIV' and method 'onSomethingClick'");
    target.mChannel4CIV = Utils.castView(view, R.id.civ_channel4, "field 'mChannel4CIV'", CircularImageView.class);
    channel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_channel5, "field 'mChannel5CIV' and method 'onSomethingClick'");
    target.mChannel5CIV = Utils.castView(view, R.id.civ_channel5, "field 'mChannel5CIV'", CircularImageView.class);
    channel5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    // The five spinners share onSomeItemSelected, which receives the spinner itself and the
    // position, so the handler tells them apart by the spinner; the row id is not passed on.
    view = Utils.findRequiredView(source, R.id.spinner1, "field 'mSpinner1' and method 'onSomeItemSelected'");
    target.mSpinner1 = Utils.castView(view, R.id.spinner1, "field 'mSpinner1'", Spinner.class);
    spinner1 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam casts the parent AdapterView to Spinner and throws with a descriptive message
        // if it is not one; here the parent is the spinner bound just above.
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      // Losing the selection is ignored, so the target only hears about actual selections.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner2, "field 'mSpinner2' and method 'onSomeItemSelected'");
    target.mSpinner2 = Utils.castView(view, R.id.spinner2, "field 'mSpinner2'", Spinner.class);
    spinner2 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner3, "field 'mSpinner3' and method 'onSomeItemSelected'");
    target.mSpinner3 = Utils.castView(view, R.id.spinner3, "field 'mSpinner3'", Spinner.class);
    spinner3 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // These views are bound to fields only and get no listener, so they need no holder field for
    // unbind.
    target.mBottomBar = Utils.castView(Utils.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'"), R.id.bottomBar, "field 'mBottomBar'", ReadableBottomBar.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mLottieAV = Utils.castView(Utils.findRequiredView(source, R.id.av_lottie, "field 'mLottieAV'"), R.id.av_lottie, "field 'mLottieAV'", LottieAnimationView.class);
    target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The last two spinners are bound after the tab and pager views but are wired exactly like the
    // first three.
    view = Utils.findRequiredView(source, R.id.spinner4, "field 'mSpinner4' and method 'onSomeItemSelected'");
    target.mSpinner4 = Utils.castView(view, R.id.spinner4, "field 'mSpinner4'", Spinner.class);
    spinner4 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner5, "field 'mSpinner5' and method 'onSomeItemSelected'");
    target.mSpinner5 = Utils.castView(view, R.id.spinner5, "field 'mSpinner5'", Spinner.class);
    spinner5 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.mTypeWriter = Utils.castView(Utils.findRequiredView(source, R.id.typewriter, "field 'mTypeWriter'"), R.id.typewriter, "field 'mTypeWriter'", TypeWriter.class);
    // The two action texts use the same click handler as the channel images, and share the same
    // debounce with them.
    view = Utils.findRequiredView(source, R.id.tv_action1, "field 'mAction1TV' and method 'onSomethingClick'");
    target.mAction1TV = Utils.castView(view, R.id.tv_action1, "field 'mAction1TV'", TextView.class);
    action1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action2, "field 'mAction2TV' and method 'onSomethingClick'");
    target.mAction2TV = Utils.castView(view, R.id.tv_action2, "field 'mAction2TV'", TextView.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
  }

  /**
   * unbind may run only once: target is read and set to null before anything else, so a second
   * call throws IllegalStateException instead of clearing again.
   */
  @Override
  public void unbind() {
    TempActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the views after the bindings end; any
    // code that reads these fields afterwards sees null.
    target.mAppBarLayout = null;
    target.mSpinnerLayout = null;
    target.mMapView = null;
    target.mChannelHSV = null;
    target.mChannel1CIV = null;
    target.mChannel2CIV = null;
    target.mChannel3CIV = null;
    target.mChannel4CIV = null;
    target.mChannel5CIV = null;
    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mSpinner3 = null;
    target.mBottomBar = null;
    target.mViewPager = null;
    target.mLottieAV = null;
    target.mTabLayout = null;
    target.mSpinner4 = null;
    target.mSpinner5 = null;
    target.mTypeWriter = null;
    target.mAction1TV = null;
    target.mAction2TV = null;

    // Removing each listener releases the anonymous listener objects, which capture target, so the
    // views no longer reach the activity; each holder field is then cleared as well.
    channel1View.setOnClickListener(null);
    channel1View = null;
    channel2View.setOnClickListener(null);
    channel2View = null;
    channel3View.setOnClickListener(null);
    channel3View = null;
    channel4View.setOnClickListener(null);
    channel4View = null;
    channel5View.setOnClickListener(null);
    channel5View = null;
    ((AdapterView<?>) spinner1).setOnItemSelectedListener(null);
    spinner1 = null;
    ((AdapterView<?>) spinner2).setOnItemSelectedListener(null);
    spinner2 = null;
    ((AdapterView<?>) spinner3).setOnItemSelectedListener(null);
    spinner3 = null;
    ((AdapterView<?>) spinner4).setOnItemSelectedListener(null);
    spinner4 = null;
    ((AdapterView<?>) spinner5).setOnItemSelectedListener(null);
    spinner5 = null;
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
  }
}

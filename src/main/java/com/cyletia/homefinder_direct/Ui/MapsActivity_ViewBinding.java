/*
 * Connects a MapsActivity to its inflated layout. The constructor looks up each view by id, stores
 * it in the activity's fields, and attaches listeners that forward clicks and spinner selections
 * to the activity's handlers. The views that got listeners are also kept here, because unbind
 * needs them to remove those listeners after it has nulled the activity's fields. A binding serves
 * one target for one bind–unbind cycle, and a second unbind throws.
 */
package com.cyletia.homefinder_direct.Ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cyletia.homefinder_direct.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * Binds MapsActivity's @BindView fields and wires its @OnClick and @OnItemSelected methods, as
 * the other screens' bindings do; unbind detaches the listeners again.
 */
public class MapsActivity_ViewBinding implements Unbinder {
  public MapsActivity target;

  /**
   * These fields exist only for unbind. spinner2 gets no listener, so it has no field here.
   */
  public View cv_listenerView;
  public View btn_config1View;
  public View btn_config2View;
  public View btn_config5View;
  public View btn_config6View;
  public View spinner1View;
  public View spinner3View;

  public MapsActivity_ViewBinding(final MapsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type. The quoted description names the field in that message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mProgressBar'", LottieAnimationView.class);
    target.mNoneTV = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'mNoneTV'", TextView.class);
    target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddressTV'", TextView.class);
    target.mAddressCV = Utils.findRequiredViewAsType(source, R.id.cv_address, "field 'mAddressCV'", CardView.class);
    // Looked up first as a plain View, so the same object can be cast for the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.cv_listener, "field 'mListenerCV' and method 'onSomethingClick'");
    target.mListenerCV = Utils.castView(view, R.id.cv_listener, "field 'mListenerCV'", CardView.class);
    cv_listenerView = view;
    // DebouncingOnClickListener uses one shared flag: after a click it drops any further debounced
    // click, on this view or another, until its posted re-enable runs. A double tap therefore
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same handler and pass the clicked view, so the handler
        // tells them apart by that view.
        target.onSomethingClick(v);
      }
    });
    target.mListenerTV = Utils.findRequiredViewAsType(source, R.id.tv_listener, "field 'mListenerTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_config1, "field 'mConfig1Btn' and method 'onSomethingClick'");
    target.mConfig1Btn = Utils.castView(view, R.id.btn_config1, "field 'mConfig1Btn'", Button.class);
    btn_config1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config2, "field 'mConfig2Btn' and method 'onSomethingClick'");
    target.mConfig2Btn = Utils.castView(view, R.id.btn_config2, "field 'mConfig2Btn'", Button.class);
    btn_config2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config5, "field 'mConfig5Btn' and method 'onSomethingClick'");
    target.mConfig5Btn = Utils.castView(view, R.id.btn_config5, "field 'mConfig5Btn'", Button.class);
    btn_config5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config6, "field 'mConfig6Btn' and method 'onSomethingClick'");
    target.mConfig6Btn = Utils.castView(view, R.id.btn_config6, "field 'mConfig6Btn'", Button.class);
    btn_config6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSomethingClick(v);
      }
    });
    target.mPagerRV = Utils.findRequiredViewAsType(source, R.id.rv_pager, "field 'mPagerRV'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", IndefinitePagerIndicator.class);
    // spinner1 and spinner3 both report to onSomeItemSelected, which receives the spinner itself
    // and so can tell which one changed.
    view = Utils.findRequiredView(source, R.id.spinner1, "field 'mSpinner1' and method 'onSomeItemSelected'");
    target.mSpinner1 = Utils.castView(view, R.id.spinner1, "field 'mSpinner1'", Spinner.class);
    spinner1View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // castParam checks that the parent is a Spinner before the call. If it is not, it throws
        // IllegalStateException naming the method and parameter.
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      // Clearing the selection calls nothing.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // spinner2 gets no listener, so its selection changes call nothing here.
    target.mSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'mSpinner2'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.spinner3, "field 'mSpinner3' and method 'onSomeItemSelected'");
    target.mSpinner3 = Utils.castView(view, R.id.spinner3, "field 'mSpinner3'", Spinner.class);
    spinner3View = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onSomeItemSelected(Utils.castParam(parent, "onItemSelected", 0, "onSomeItemSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public void unbind() {
    MapsActivity target = this.target;
    // Because this.target is nulled just below, a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity no longer holds the views, so it must not use these fields again.
    target.mProgressBar = null;
    target.mNoneTV = null;
    target.mAddressTV = null;
    target.mAddressCV = null;
    target.mListenerCV = null;
    target.mListenerTV = null;
    target.mConfig1Btn = null;
    target.mConfig2Btn = null;
    target.mConfig5Btn = null;
    target.mConfig6Btn = null;
    target.mPagerRV = null;
    target.mIndicator = null;
    target.mSpinner1 = null;
    target.mSpinner2 = null;
    target.mSpinner3 = null;

    // Listeners come off after the fields are nulled. Each anonymous listener holds the target, so
    // removing them ends the views' reference to it.
    cv_listenerView.setOnClickListener(null);
    cv_listenerView = null;
    btn_config1View.setOnClickListener(null);
    btn_config1View = null;
    btn_config2View.setOnClickListener(null);
    btn_config2View = null;
    btn_config5View.setOnClickListener(null);
    btn_config5View = null;
    btn_config6View.setOnClickListener(null);
    btn_config6View = null;
    ((AdapterView<?>) spinner1View).setOnItemSelectedListener(null);
    spinner1View = null;
    ((AdapterView<?>) spinner3View).setOnItemSelectedListener(null);
    spinner3View = null;
  }
}

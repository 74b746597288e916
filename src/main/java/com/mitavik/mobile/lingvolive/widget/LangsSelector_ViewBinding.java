/*
 * Connects the LangsSelector fields and click handler to views found under the source view, and
 * undoes that on unbind. The constructor looks up both spinners and the switcher, failing if any
 * is missing or of the wrong type, and gives the switcher a debouncing listener that calls
 * onSwitchClick. unbind nulls the fields and removes the listener.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LangsSelector_ViewBinding implements Unbinder {
  private LangsSelector target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View switcherView;

  @UiThread
  public LangsSelector_ViewBinding(final LangsSelector target, View source) {
    this.target = target;

    View view;
    target.sourceSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_source, "field 'sourceSpinner'", Spinner.class);
    target.targetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_target, "field 'targetSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.switcher, "field 'switcher' and method 'onSwitchClick'");
    target.switcher = Utils.castView(view, R.id.switcher, "field 'switcher'", ImageView.class);
    switcherView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one call of onSwitchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LangsSelector target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceSpinner = null;
    target.targetSpinner = null;
    target.switcher = null;

    switcherView.setOnClickListener(null);
    switcherView = null;
  }
}

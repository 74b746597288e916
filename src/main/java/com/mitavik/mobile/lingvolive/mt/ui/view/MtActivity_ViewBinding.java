/*
 * View binding for MtActivity: it looks up the required shadow view in the source view and stores
 * it in the activity's field, and unbind clears that field.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class MtActivity_ViewBinding implements Unbinder {
  private MtActivity target;

  @UiThread
  public MtActivity_ViewBinding(MtActivity target, View source) {
    this.target = target;

    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MtActivity target = this.target;
    // A second unbind fails, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadow = null;
  }
}

/*
 * Sets the activity's toolbarBorder field from the source view and clears it on unbind. Unbind
 * works only once: a second call finds target null and throws IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LangDirectionsStoreActivity_ViewBinding implements Unbinder {
  private LangDirectionsStoreActivity target;

  @UiThread
  public LangDirectionsStoreActivity_ViewBinding(LangDirectionsStoreActivity target, View source) {
    this.target = target;

    target.toolbarBorder = Utils.findRequiredView(source, R.id.toolbar_border, "field 'toolbarBorder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LangDirectionsStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBorder = null;
  }
}

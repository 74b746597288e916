/*
 * Binds ZoneActivity's shadow field to the progress_shadow view on top of the parent bindings;
 * findRequiredView throws if that view is missing.
 */
package com.mitavik.mobile.lingvolive.zones;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;

public class ZoneActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
  private ZoneActivity target;

  @UiThread
  public ZoneActivity_ViewBinding(ZoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.shadow = Utils.findRequiredView(source, R.id.progress_shadow, "field \'shadow\'");
  }

  @Override
  public void unbind() {
    ZoneActivity target = this.target;
    // A second unbind throws, since target is cleared before the field is nulled and the parent
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadow = null;

    super.unbind();
  }
}

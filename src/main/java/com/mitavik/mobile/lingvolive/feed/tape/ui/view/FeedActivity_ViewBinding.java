/*
 * Binds FeedActivity's coordinatorLayout field to the R.id.coordinatorLayout view, in addition to
 * the bottom-navigation bindings of its superclass, and clears the field on unbind.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;

public class FeedActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
  private FeedActivity target;

  @UiThread
  public FeedActivity_ViewBinding(FeedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  /**
   * target is nulled on the first call, so a second unbind throws IllegalStateException. This
   * class's own field is cleared before the superclass unbinds its fields.
   */
  @Override
  public void unbind() {
    FeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;

    super.unbind();
  }
}

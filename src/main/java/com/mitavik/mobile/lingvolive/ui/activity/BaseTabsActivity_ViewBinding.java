/*
 * Binds the app bar, tab strip and pager of BaseTabsActivity on top of the bottom-navigation
 * bindings, and on unbind clears them before the superclass clears its own.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;
import com.mitavik.mobile.lingvolive.ui.view_pager.ManagedSwipeViewPager;
import com.solrelia.rxmvpandroid.core.R;

public class BaseTabsActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
  private BaseTabsActivity target;

  @UiThread
  public BaseTabsActivity_ViewBinding(BaseTabsActivity target, View source) {
    super(target, source);

    this.target = target;

    // The app bar id comes from the app's own R class, while the tabs and pager ids come from the
    // library's R class.
    target.appbar = Utils.findRequiredViewAsType(source, com.mitavik.mobile.lingvolive.R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ManagedSwipeViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTabsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.tabs = null;
    target.viewPager = null;

    super.unbind();
  }
}

/*
 * Binds the pager field of BaseLcePagerActivity on top of the LceActivity bindings and clears it
 * on unbind.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.ui.view_pager.ManagedSwipeViewPager;
import com.solrelia.rxmvpandroid.core.R;

public class BaseLcePagerActivity_ViewBinding extends LceActivity_ViewBinding {
  private BaseLcePagerActivity target;

  @UiThread
  public BaseLcePagerActivity_ViewBinding(BaseLcePagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view_pager view of this type, so a layout
    // missing it fails at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ManagedSwipeViewPager.class);
  }

  @Override
  public void unbind() {
    BaseLcePagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}

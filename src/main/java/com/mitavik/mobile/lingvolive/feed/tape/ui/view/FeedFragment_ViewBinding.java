/*
 * Looks up FeedFragment's recycler view and swipe-refresh layout in the inflated view and nulls
 * both on unbind.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  @UiThread
  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has the wrong type, so the
    // fragment's layout must contain both historyRecyclerView and
    // fragment_tutor_list_swipe_refresh_layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tutor_list_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Overrides must call this method. target is nulled on the first call, so unbinding twice throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

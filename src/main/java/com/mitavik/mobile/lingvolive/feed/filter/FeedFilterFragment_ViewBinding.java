/*
 * Connects the fragment's langsList field to the ListView with id feed_filter_list in the inflated
 * view, and clears it again on unbind. findRequiredViewAsType fails at once if that view is
 * missing or is not a ListView.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class FeedFilterFragment_ViewBinding implements Unbinder {
  private FeedFilterFragment target;

  @UiThread
  public FeedFilterFragment_ViewBinding(FeedFilterFragment target, View source) {
    this.target = target;

    target.langsList = Utils.findRequiredViewAsType(source, R.id.feed_filter_list, "field 'langsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedFilterFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langsList = null;
  }
}

/*
 * Binds PostFragment's recyclerView and whiteField to views found in a source View, and unbind
 * nulls them so the fragment stops holding those views.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  @UiThread
  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.whiteField = Utils.findRequiredView(source, R.id.white_field, "field 'whiteField'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.whiteField = null;
  }
}

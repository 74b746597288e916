/*
 * Binds CommentEmptyViewHolder's emptyText to the child view with id text, and clears it on
 * unbind.
 */
package com.mitavik.mobile.lingvolive.feed.comment.empty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class CommentEmptyViewHolder_ViewBinding implements Unbinder {
  private CommentEmptyViewHolder target;

  @UiThread
  public CommentEmptyViewHolder_ViewBinding(CommentEmptyViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, naming emptyText in the message.
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.text, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEmptyViewHolder target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyText = null;
  }
}

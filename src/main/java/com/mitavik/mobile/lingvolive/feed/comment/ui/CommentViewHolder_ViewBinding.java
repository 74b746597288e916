/*
 * Binds the comment row's four views to the holder and releases them. The constructor finds the
 * divider, avatar, author text and body text in the item view and stores them in the holder's
 * fields. unbind clears the target reference, then nulls all four fields. A binding is single-use:
 * calling unbind a second time throws.
 */
package com.mitavik.mobile.lingvolive.feed.comment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // The divider is looked up as a plain View with no type check, because the holder field is
    // declared as View.
    target.divider = Utils.findRequiredView(source, R.id.comment_view_divider, "field 'divider'");
    // Throws if the id is missing or the found view is not an AvatarView; the message names the
    // field.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.comment_view_header_image, "field 'avatar'", AvatarView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.comment_view_header_text, "field 'authorText'", TextView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.comment_view_body_text, "field 'bodyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails the null check above.
    this.target = null;

    target.divider = null;
    target.avatar = null;
    target.authorText = null;
    target.bodyText = null;
  }
}

/*
 * Binds an EditCommentView's edit, send and avatar fields to child views found by id in the source
 * view, and clears those fields again on unbind.
 */
package com.mitavik.mobile.lingvolive.feed.comment.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class EditCommentView_ViewBinding implements Unbinder {
  private EditCommentView target;

  @UiThread
  public EditCommentView_ViewBinding(EditCommentView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Utils throw, naming
    // the quoted field in the message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommentView target = this.target;
    // A second unbind throws, because the first one nulled target. Nulling also drops this
    // binding's reference to the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.send = null;
    target.avatar = null;
  }
}

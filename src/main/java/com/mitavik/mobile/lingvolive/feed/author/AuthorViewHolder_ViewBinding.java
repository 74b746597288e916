/*
 * ButterKnife binding that fills AuthorViewHolder's four view fields from the item view and clears
 * them again on unbind; ButterKnife.bind in the holder's constructor is what creates it.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class AuthorViewHolder_ViewBinding implements Unbinder {
  private AuthorViewHolder target;

  @UiThread
  public AuthorViewHolder_ViewBinding(AuthorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks that id or, for typed lookups, if the view has
    // another class; the quoted field text goes into that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarView.class);
    target.bodyText = Utils.findRequiredViewAsType(source, R.id.body_text, "field 'bodyText'", TextView.class);
    target.menuView = Utils.findRequiredView(source, R.id.menu, "field 'menuView'");
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.avatar = null;
    target.bodyText = null;
    target.menuView = null;
    target.rootView = null;
  }
}

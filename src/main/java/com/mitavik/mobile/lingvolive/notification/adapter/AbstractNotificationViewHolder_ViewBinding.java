/*
 * Binds the shared notification row views. The constructor finds each required view by id in the
 * item view and assigns it to the holder's fields, and unbind sets those fields back to null. Each
 * subclass binding calls this constructor first and then assigns its own string array.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class AbstractNotificationViewHolder_ViewBinding implements Unbinder {
  private AbstractNotificationViewHolder target;

  @UiThread
  public AbstractNotificationViewHolder_ViewBinding(AbstractNotificationViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. Every layout used by a subclass must therefore contain all six ids.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatar'", AvatarView.class);
    target.viewed = Utils.findRequiredViewAsType(source, R.id.image_viewed, "field 'viewed'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root_layout, "field 'root'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractNotificationViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.viewed = null;
    target.name = null;
    target.action = null;
    target.message = null;
    target.root = null;
  }
}

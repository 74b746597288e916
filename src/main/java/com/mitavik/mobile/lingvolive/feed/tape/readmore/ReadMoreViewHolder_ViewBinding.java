/*
 * Connects ReadMoreViewHolder.moreButton to the view with id R.id.more and disconnects it again.
 * The constructor requires that view to exist in source. unbind clears the field and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class ReadMoreViewHolder_ViewBinding implements Unbinder {
  private ReadMoreViewHolder target;

  @UiThread
  public ReadMoreViewHolder_ViewBinding(ReadMoreViewHolder target, View source) {
    this.target = target;

    target.moreButton = Utils.findRequiredView(source, R.id.more, "field 'moreButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreButton = null;
  }
}

/*
 * ButterKnife binding for SignInViewHolder: the constructor looks up the title view in the given
 * source view and assigns it to mTitle, and unbind clears it again.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.R;

public class SignInViewHolder_ViewBinding implements Unbinder {
  private SignInViewHolder target;

  @UiThread
  public SignInViewHolder_ViewBinding(SignInViewHolder target, View source) {
    this.target = target;

    // Throws if the source view has no TextView with this id.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}

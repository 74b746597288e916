/*
 * Connects LoginViewHolder's login_button view to its OnCLickLoginButton handler and removes that
 * link on unbind. The constructor finds the required view in the row and keeps it in a field, so
 * unbind can later detach the listener. unbind may run only once.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LoginViewHolder_ViewBinding implements Unbinder {
  private LoginViewHolder target;

  private View view2131297054;

  @UiThread
  public LoginViewHolder_ViewBinding(final LoginViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if login_button is absent from the row, and the quoted string names
    // the handler in that error.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'OnCLickLoginButton'");
    view2131297054 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call login
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickLoginButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here instead of reaching the already nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297054.setOnClickListener(null);
    view2131297054 = null;
  }
}

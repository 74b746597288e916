/*
 * Connects LoginFragment's login, password and loginButton fields to their views in a layout, and
 * routes clicks on the login, register and forgot buttons to the matching fragment methods. The
 * register and forgot views are kept only so their listeners can be removed later. unbind clears
 * the three fields and all three listeners.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

@SuppressWarnings("unchecked")
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * One field for each clickable view, kept so unbind can detach its listener.
   */
  private View loginButtonView;

  private View regButtonView;

  private View forgotButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // A missing id makes findRequiredView throw, so every one of these views must be in the
    // layout.
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", MaterialEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MaterialEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_enter_button, "field 'loginButton' and method 'onClickLoginButton'");
    target.loginButton = Utils.castView(view, R.id.login_enter_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // The debouncing listener ignores repeat taps that come too close together, which keeps a fast
    // double tap from queuing two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
    // Only a click handler is attached here; the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.login_reg_button, "method 'onClickRegButton'");
    regButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot, "method 'onClickForgotButton'");
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // The bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's listeners check these fields for null after unbinding and stop early.
    target.login = null;
    target.password = null;
    target.loginButton = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    regButtonView.setOnClickListener(null);
    regButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
  }
}

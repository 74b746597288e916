/*
 * Connects ForgotPasswordFragment's email and forgot fields to their views in a layout, and
 * forwards clicks on the forgot button to onClickForgotPasswordButton. unbind reverses this by
 * clearing the fields and the listener.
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
public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View forgotButtonView;

  @UiThread
  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so both views must exist.
    target.email = Utils.findRequiredViewAsType(source, R.id.forgot_email, "field 'email'", MaterialEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forgot, "field 'forgot' and method 'onClickForgotPasswordButton'");
    target.forgot = Utils.castView(view, R.id.forgot, "field 'forgot'", Button.class);
    forgotButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPasswordButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.forgot = null;

    // The listener is removed so the released view no longer holds a reference to the fragment.
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
  }
}

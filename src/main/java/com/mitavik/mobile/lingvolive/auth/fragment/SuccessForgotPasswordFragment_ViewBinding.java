/*
 * Connects SuccessForgotPasswordFragment's email field and its send-again and done buttons to the
 * layout, and undoes this on unbind. findRequiredViewAsType and findRequiredView fail when an id
 * is missing or the view has the wrong type. Each button gets a DebouncingOnClickListener that
 * calls the fragment's handler.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class SuccessForgotPasswordFragment_ViewBinding implements Unbinder {
  private SuccessForgotPasswordFragment target;

  private View sendAgainButton;

  private View doneButton;

  @UiThread
  public SuccessForgotPasswordFragment_ViewBinding(final SuccessForgotPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_again_button, "method 'onClickSendAgainButton'");
    sendAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendAgainButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onClickDoneButton'");
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDoneButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept so the fragment's email field can still be cleared after the target
    // field is set to null.
    SuccessForgotPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;

    sendAgainButton.setOnClickListener(null);
    sendAgainButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}

/*
 * Binds RestorePasswordFragment's two password fields and confirm button from the layout, failing
 * if a required view is missing or has the wrong type. Debounced clicks on the button go to
 * onClickConfirmButton. unbind clears those fields, removes the click listener, and throws if the
 * bindings were already cleared.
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

public class RestorePasswordFragment_ViewBinding implements Unbinder {
  private RestorePasswordFragment target;

  /**
   * Held so unbind can remove the confirm button's click listener.
   */
  private View view2131296435;

  @UiThread
  public RestorePasswordFragment_ViewBinding(final RestorePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MaterialEditText.class);
    target.passwordAgain = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'passwordAgain'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onClickConfirmButton'");
    target.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", Button.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestorePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.passwordAgain = null;
    target.confirmButton = null;

    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}

/*
 * Binds RegFragment's fields to the views in its layout, wires the register button, and releases
 * them again in unbind. The constructor looks each view up by id and fails if a required view is
 * missing or has the wrong type. Clicks on the button pass through a DebouncingOnClickListener to
 * onClickRegistrationButton. unbind sets the fragment's view fields to null, which is what the
 * login == null guards in RegFragment's validity listeners check for.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

public class RegFragment_ViewBinding implements Unbinder {
  private RegFragment target;

  /**
   * Kept so unbind can remove the register button's click listener.
   */
  private View view2131296970;

  @UiThread
  public RegFragment_ViewBinding(final RegFragment target, View source) {
    this.target = target;

    View view;
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", MaterialEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", MaterialEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MaterialEditText.class);
    target.family = Utils.findRequiredViewAsType(source, R.id.family, "field 'family'", MaterialEditText.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reg, "field 'reg' and method 'onClickRegistrationButton'");
    target.reg = Utils.castView(view, R.id.reg, "field 'reg'", Button.class);
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistrationButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login = null;
    target.password = null;
    target.name = null;
    target.family = null;
    target.hint = null;
    target.reg = null;

    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}

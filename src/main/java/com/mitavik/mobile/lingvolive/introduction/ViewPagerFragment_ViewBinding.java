/*
 * Binds the slide's four views into ViewPagerFragment fields and wires the sign-up and log-in
 * buttons to the fragment's click handlers. unbind clears the fields, detaches the button
 * listeners and can run only once.
 */
package com.mitavik.mobile.lingvolive.introduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class ViewPagerFragment_ViewBinding implements Unbinder {
  private ViewPagerFragment target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View view2131296634;

  private View view2131296633;

  @UiThread
  public ViewPagerFragment_ViewBinding(final ViewPagerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the inflated layout.
    target.over = Utils.findRequiredView(source, R.id.over, "field 'over'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buttons = Utils.findRequiredView(source, R.id.buttons, "field 'buttons'");
    view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'onClickRegButton'");
    view2131296634 = view;
    // DebouncingOnClickListener lets only one of several rapid taps through, so a quick double tap
    // starts a single sign-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_log_in, "method 'onClickLoginButton'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerFragment target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.over = null;
    target.image = null;
    target.title = null;
    target.buttons = null;

    // Removing the listeners drops their reference to the fragment from the button views.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}

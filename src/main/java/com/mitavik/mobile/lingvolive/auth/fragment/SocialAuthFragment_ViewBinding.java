/*
 * Connects the VK, Facebook and Google buttons of SocialAuthFragment's view to its click handlers,
 * and removes those listeners on unbind. Each button is found with findRequiredView, which fails
 * when the id is missing from the layout. Each one gets a DebouncingOnClickListener that forwards
 * to the matching fragment method. The views are kept in fields so unbind can detach them later.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class SocialAuthFragment_ViewBinding implements Unbinder {
  private SocialAuthFragment target;

  private View vkButton;

  private View facebookButton;

  private View googleButton;

  @UiThread
  public SocialAuthFragment_ViewBinding(final SocialAuthFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vk_button, "method 'onClickVKButton'");
    vkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVKButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_button, "method 'onClickFacebookButton'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_button, "method 'onClickGoogleButton'");
    googleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogleButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vkButton.setOnClickListener(null);
    vkButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    googleButton.setOnClickListener(null);
    googleButton = null;
  }
}

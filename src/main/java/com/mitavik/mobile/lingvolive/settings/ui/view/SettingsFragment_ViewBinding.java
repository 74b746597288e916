/*
 * Binds SettingsFragment's views, click handlers and color for one inflated layout, and undoes it
 * in unbind. The constructor looks up every required view under source and stores fields on the
 * target. For each clickable view it keeps a separate field so unbind can remove the listener
 * later. Clicks go through DebouncingOnClickListener, which forwards to the fragment's handler.
 * unbind works once; a second call throws.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as already released.
   */
  private SettingsFragment target;

  /**
   * Each of these fields holds a view that got a click listener, kept only so unbind can detach
   * it.
   */
  private View view2131296478;

  private View view2131296952;

  private View view2131296945;

  private View view2131296949;

  private View view2131296950;

  private View view2131296947;

  private View view2131296946;

  private View view2131296942;

  private View view2131296957;

  private View view2131296959;

  private View view2131296960;

  private View view2131296961;

  private View view2131296955;

  private View view2131296944;

  private View view2131296948;

  private View view2131296954;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.debug_info_text, "field 'mDebugInfoText' and method 'debugClick'");
    // castView checks the view type and reports a mismatch under the same field name.
    target.mDebugInfoText = Utils.castView(view, R.id.debug_info_text, "field 'mDebugInfoText'", TextView.class);
    view2131296478 = view;
    // The debouncing listener drops rapid repeated taps before calling the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.debugClick();
      }
    });
    // Views without click handlers are found and cast in one step and get no separate view field.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'mAvatarView'", AvatarView.class);
    target.mUserNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'mUserNameText'", TextView.class);
    target.mAuthLayout = Utils.findRequiredView(source, R.id.profile_anon, "field 'mAuthLayout'");
    // profile_person is both a field and a click target, so the same view is stored in two places.
    view = Utils.findRequiredView(source, R.id.profile_person, "field 'mProfileLayout' and method 'onProfileClick'");
    target.mProfileLayout = view;
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.mShareLayout = Utils.findRequiredView(source, R.id.share, "field 'mShareLayout'");
    view = Utils.findRequiredView(source, R.id.item_exit, "field 'mExitButton' and method 'onExitClick'");
    target.mExitButton = view;
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    target.mNotificationBadge = Utils.findRequiredViewAsType(source, R.id.notification_count, "field 'mNotificationBadge'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mBackground = Utils.findRequiredView(source, R.id.background, "field 'mBackground'");
    target.mBannersView = Utils.findRequiredView(source, R.id.banners, "field 'mBannersView'");
    // From here on the rows are click-only: no fragment field, just the handler and the stored
    // view.
    view = Utils.findRequiredView(source, R.id.item_notifications, "method 'onNotificationsClick'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_premium, "method 'onPremiumClick'");
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPremiumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_faq, "method 'onFaqClick'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    // item_help forwards to onFacebookClick; the handler name does not follow the id.
    view = Utils.findRequiredView(source, R.id.item_help, "method 'onFacebookClick'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'onAboutClick'");
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_fb, "method 'onShareClickFb'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClickFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mail, "method 'onShareClickMail'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClickMail();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sms, "method 'onShareClickSms'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClickSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_twitter, "method 'onShareClickTwitter'");
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClickTwitter();
      }
    });
    // share_with_friends reaches the presenter's share toggle through onShareClick.
    view = Utils.findRequiredView(source, R.id.share_with_friends, "method 'onShareClick'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_connect, "method 'onConnectClick'");
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_login, "method 'onLoginClick'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_signup, "method 'onSignupClick'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignupClick();
      }
    });

    // Reads the color through ContextCompat with the source view's context to fill the color
    // field.
    Context context = source.getContext();
    target.mColorBannerBackground = ContextCompat.getColor(context, R.color.light_blue_grey_50);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it stops referencing the released views.
    target.mDebugInfoText = null;
    target.mAvatarView = null;
    target.mUserNameText = null;
    target.mAuthLayout = null;
    target.mProfileLayout = null;
    target.mShareLayout = null;
    target.mExitButton = null;
    target.mNotificationBadge = null;
    target.mScrollView = null;
    target.mArrow = null;
    target.mBackground = null;
    target.mBannersView = null;

    // Removes each stored view's listener before dropping the view, so the views no longer call
    // into the fragment.
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}

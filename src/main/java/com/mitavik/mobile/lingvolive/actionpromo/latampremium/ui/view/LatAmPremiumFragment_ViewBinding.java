/*
 * Butter Knife binding for the promo fragment: the constructor injects the banner views and wires
 * the close, Facebook and Twitter buttons to the fragment's click handlers, and unbind undoes all
 * of it.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class LatAmPremiumFragment_ViewBinding implements Unbinder {
  private LatAmPremiumFragment target;

  private View closeView;

  private View facebookView;

  private View twitterView;

  @UiThread
  public LatAmPremiumFragment_ViewBinding(final LatAmPremiumFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks one of these ids, instead of leaving
    // a null field.
    target.mBanner = Utils.findRequiredView(source, R.id.latam_banner, "field 'mBanner'");
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'mBannerImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClickClose'");
    closeView = view;
    // A debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'OnClickFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'OnClickTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickTwitter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatAmPremiumFragment target = this.target;
    // Unbinding twice is an error; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mBannerImage = null;

    // Listeners are removed before the views are dropped, so the buttons stop pointing at the
    // fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}

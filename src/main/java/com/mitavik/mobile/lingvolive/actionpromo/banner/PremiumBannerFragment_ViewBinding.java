/*
 * Connects the banner fragment's fields and click handlers to a root view, and later undoes that.
 * The constructor looks up the banner and both price views, keeps the buy and close buttons, and
 * routes their clicks to OnClickBuy and OnClickClose. unbind clears each field and listener.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class PremiumBannerFragment_ViewBinding implements Unbinder {
  private PremiumBannerFragment target;

  private View view2131296833;

  private View view2131296834;

  @UiThread
  public PremiumBannerFragment_ViewBinding(final PremiumBannerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and the message names the field or
    // method.
    target.banner = Utils.findRequiredView(source, R.id.banner, "field 'banner'");
    target.price12Months = Utils.findRequiredViewAsType(source, R.id.price12Months, "field 'price12Months'", TextView.class);
    target.priceYear = Utils.findRequiredViewAsType(source, R.id.priceYear, "field 'priceYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'OnClickBuy'");
    view2131296833 = view;
    // Debouncing ignores further clicks until the first one has been handled, so a quick double
    // tap does not start two purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'OnClickClose'");
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumBannerFragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.price12Months = null;
    target.priceYear = null;

    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}

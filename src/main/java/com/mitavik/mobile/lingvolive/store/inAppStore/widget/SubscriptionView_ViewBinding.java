/*
 * Assigns SubscriptionView's five bound fields from a source view by id, failing through
 * ButterKnife's required-view helper when any id is missing or of the wrong type, and nulls them
 * on unbind. No click listener is set here; buy clicks are handled through RxView in
 * SubscriptionView.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class SubscriptionView_ViewBinding implements Unbinder {
  private SubscriptionView target;

  @UiThread
  public SubscriptionView_ViewBinding(SubscriptionView target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.duration, "field 'mTitle'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mTotalPrice'", TextView.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a second unbind throw IllegalStateException.
    SubscriptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTotalPrice = null;
    target.mDiscount = null;
    target.root = null;
    target.buy = null;
  }
}

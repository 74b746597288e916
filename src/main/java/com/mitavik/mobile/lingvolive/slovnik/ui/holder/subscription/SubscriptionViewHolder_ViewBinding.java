/*
 * ButterKnife binding for SubscriptionViewHolder: it looks up the btnOffline view and routes its
 * clicks to onBuyButtonClick, and unbind removes that listener again.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class SubscriptionViewHolder_ViewBinding implements Unbinder {
  private SubscriptionViewHolder target;

  private View buyButtonView;

  @UiThread
  public SubscriptionViewHolder_ViewBinding(final SubscriptionViewHolder target, View source) {
    this.target = target;

    // Throws if the layout has no btnOffline view; the string names the bound method in that
    // error.
    buyButtonView = Utils.findRequiredView(source, R.id.btnOffline, "method 'onBuyButtonClick'");
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps leads to a single
    // onBuyButtonClick.
    buyButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBuyButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
  }
}

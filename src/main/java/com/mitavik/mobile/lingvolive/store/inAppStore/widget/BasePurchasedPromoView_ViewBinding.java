/*
 * Binds BasePurchasedPromoView's title, subtitle, share, show-dictionaries and overflow views from
 * a source view, and fails if any of them is missing or of the wrong type. It wires the overflow
 * view's click to onOverflowClick through a debouncing listener. The overflow view is also kept in
 * a field of its own, so unbind can remove that listener after clearing the target's references,
 * and unbind may run only once.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import com.mitavik.mobile.lingvolive.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasePurchasedPromoView_ViewBinding implements Unbinder {

    private BasePurchasedPromoView target;

    /**
     * Holds the overflow view that received the click listener, so unbind can still detach it
     * after target.overflow is nulled.
     */
    private View view2131297038;

    @UiThread
    public BasePurchasedPromoView_ViewBinding(final BasePurchasedPromoView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.store_purchased_promo_title, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.store_purchased_promo_subtitle, "field 'subtitle'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.store_purchased_promo_share, "field 'share'", Button.class);
        // findRequiredViewAsType also checks the class, and it throws if the view found is not the
        // Button or TextView asked for.
        target.showDictionaries = Utils.findRequiredViewAsType(source, R.id.store_purchased_promo_show_dictionaries,
                "field 'showDictionaries'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.store_purchased_promo_overflow, "field 'overflow' and method 'onOverflowClick'");
        target.overflow = view;
        view2131297038 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // accepted, so a double tap does not run onOverflowClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOverflowClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePurchasedPromoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its target first, so a second unbind hits the null check above.
        this.target = null;

        target.title = null;
        target.subtitle = null;
        target.share = null;
        target.showDictionaries = null;
        target.overflow = null;

        // Removing the listener stops the anonymous class, which captures target, from keeping the
        // card reachable through the view.
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
    }

}

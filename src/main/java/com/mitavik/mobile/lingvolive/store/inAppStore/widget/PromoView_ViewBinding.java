/*
 * Binds PromoView's activate button and overflow view from a source view, and fails if either is
 * missing or activatePromo is not a Button. It routes overflow clicks through a debouncing
 * listener to onOverflowClick. The overflow view is also kept in its own field so unbind can
 * detach that listener, and unbind throws if called twice.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import com.mitavik.mobile.lingvolive.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromoView_ViewBinding implements Unbinder {

    private PromoView target;

    /**
     * Overflow view holding the click listener, kept apart from target.overflow so it is still
     * reachable after unbind nulls that field.
     */
    private View view2131297025;

    @UiThread
    public PromoView_ViewBinding(final PromoView target, View source) {
        this.target = target;

        target.activatePromo = Utils.findRequiredViewAsType(source, R.id.store_promo_activate, "field 'activatePromo'", Button.class);
        View view;
        view =Utils.findRequiredView(source, R.id.store_promo_overflow, "field 'overflow' and method 'onOverflowClick'");
        target.overflow = view;
        view2131297025 = view;
        // The anonymous listener captures target until unbind removes it.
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
        PromoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The target's references are cleared before the listener is removed; this order works
        // because the listener is reached through the binding's own field.
        target.activatePromo = null;
        target.overflow = null;

        view2131297025.setOnClickListener(null);
        view2131297025 = null;
    }

}

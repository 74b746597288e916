/*
 * Connects a StoreFooterView to its layout. It looks up the four buttons and the description text
 * by id, stores them in the view's fields, and makes each button's click call the matching handler
 * on the view. It also resolves the two state colors from the source view's context. Each
 * clickable view is kept in its own field so unbind can later remove its listener. unbind may run
 * only once and leaves the view's fields null.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreFooterView_ViewBinding implements Unbinder {
    private StoreFooterView target;

    /**
     * Views that carry click listeners, remembered so unbind can detach them; the description text
     * gets no listener and so has no such field.
     */
    private View view2131296902;
    private View view2131296708;
    private View view2131296841;
    private View view2131297072;

    @UiThread
    public StoreFooterView_ViewBinding(StoreFooterView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this message if the id is missing; castView then checks that
        // the view is a TextView before the field is assigned.
        view = Utils.findRequiredView(source, R.id.restorePurchasesButton, "field 'restorePurchasesButton' and method 'onClickRestorePurchases'");
        target.restorePurchasesButton = Utils.castView(view, R.id.restorePurchasesButton, "field 'restorePurchasesButton'", TextView.class);
        view2131296902 = view;
        // DebouncingOnClickListener ignores further clicks until its pending re-enable has run on
        // the main thread, so rapid repeat taps are filtered before reaching the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRestorePurchases();
            }
        });
        view = Utils.findRequiredView(source, R.id.mailToSupportButton, "field 'mailToSupportButton' and method 'onClickMailTo'");
        target.mailToSupportButton = Utils.castView(view, R.id.mailToSupportButton, "field 'mailToSupportButton'", TextView.class);
        view2131296708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMailTo();
            }
        });
        view = Utils.findRequiredView(source, R.id.PrivacyPolicyButton, "field 'privacyPolicyButton' and method 'onClickPrivacyPolicy'");
        target.privacyPolicyButton = Utils.castView(view, R.id.PrivacyPolicyButton, "field 'privacyPolicyButton'", TextView.class);
        view2131296841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.termsOfUseButton, "field 'termsOfUseButton' and method 'onClickTermsOfUse'");
        target.termsOfUseButton = Utils.castView(view, R.id.termsOfUseButton, "field 'termsOfUseButton'", TextView.class);
        view2131297072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTermsOfUse();
            }
        });
        // A field binding only, because this view has no click handler.
        target.subscriptionDescriptionText = Utils.findRequiredViewAsType(source, R.id.subscriptionDescriptionText, "field 'subscriptionDescriptionText'", TextView.class);

        // Colors are resolved through ContextCompat from the source view's context, which also
        // covers platform levels without Context.getColorStateList.
        Context context = source.getContext();
        target.availableColor = ContextCompat.getColorStateList(context, R.color.lingvo_light_blue);
        target.unAvailableColor = ContextCompat.getColorStateList(context, R.color.grey_c2);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFooterView target = this.target;
        // Nulling target first makes any second unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.restorePurchasesButton = null;
        target.mailToSupportButton = null;
        target.privacyPolicyButton = null;
        target.termsOfUseButton = null;
        target.subscriptionDescriptionText = null;

        // Removing each listener stops later clicks from calling handlers on the unbound view.
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296708.setOnClickListener(null);
        view2131296708 = null;
        view2131296841.setOnClickListener(null);
        view2131296841 = null;
        view2131297072.setOnClickListener(null);
        view2131297072 = null;
    }
}

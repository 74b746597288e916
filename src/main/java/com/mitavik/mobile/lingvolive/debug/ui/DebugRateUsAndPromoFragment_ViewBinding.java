/*
 * Connects DebugRateUsAndPromoFragment to its layout by finding its two reset switches by id and
 * loading its title string. unbind nulls the switch references and throws IllegalStateException if
 * it is called a second time.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class DebugRateUsAndPromoFragment_ViewBinding implements Unbinder {
    private DebugRateUsAndPromoFragment target;

    @UiThread
    public DebugRateUsAndPromoFragment_ViewBinding(DebugRateUsAndPromoFragment target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is missing or the view is not a SwitchCompat,
        // so a bad layout fails here instead of later in onSave.
        target.btnResetRateUs = Utils.findRequiredViewAsType(source, R.id.btnResetRateUs, "field 'btnResetRateUs'", SwitchCompat.class);
        target.btnResetPromoBanner = Utils.findRequiredViewAsType(source, R.id.btnResetPromoBanner, "field 'btnResetPromoBanner'", SwitchCompat.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.rateUsAndPromoText = res.getString(R.string.debug_rateusandpromo_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugRateUsAndPromoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first means any repeated unbind call fails at the check above
        // instead of nulling the fields twice.
        this.target = null;

        target.btnResetRateUs = null;
        target.btnResetPromoBanner = null;
    }
}

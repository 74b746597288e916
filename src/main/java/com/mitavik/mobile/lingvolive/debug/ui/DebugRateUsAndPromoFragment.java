/*
 * Debug screen with two reset switches. On save, a checked rate-us switch resets RateUsManager,
 * and a checked promo switch resets both the LatAm and PremuimBanner singletons. Nothing restarts,
 * so onSaveRx simply completes and goes back to the selection screen.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.support.v7.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.LatAm;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;

public class DebugRateUsAndPromoFragment extends DebugBaseFragment {
    public static final String TAG = "DebugRateUsAndPromoFragment";

    @BindString(R.string.debug_rateusandpromo_title)
    String rateUsAndPromoText;

    @BindView(R.id.btnResetRateUs)
    SwitchCompat btnResetRateUs;

    @BindView(R.id.btnResetPromoBanner)
    SwitchCompat btnResetPromoBanner;

    public static DebugRateUsAndPromoFragment newInstance() {
        return new DebugRateUsAndPromoFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shown on every start, because the selection screen hides the save button again.
        getCallback().onShowSaveButton();
        getCallback().onToolbarTitle(rateUsAndPromoText);
    }

    @Override
    public void onSave() {
        // Unchecked switches leave their state untouched; with both checked, all three singletons
        // are reset.
        if (btnResetRateUs.isChecked()) {
            RateUsManager.getInstance().reset();
        }
        if (btnResetPromoBanner.isChecked()) {
            LatAm.getInstance().reset();
            PremuimBanner.getInstance().reset();
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_debug_rateusandpromo;
    }
}

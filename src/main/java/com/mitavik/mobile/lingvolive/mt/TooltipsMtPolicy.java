/*
 * One-shot flag kept in storage under the name tooltips_mt. isCorrect is true until invoke stores
 * false, and restart does nothing, so once the flag is cleared the tooltip stays off.
 */
package com.mitavik.mobile.lingvolive.mt;

import android.content.Context;

import com.mitavik.mobile.lingvolive.rate.policy.base.core.BaseRateComponent;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Policy;

/**
 * {@link Policy} used for determining should we show the tooltip about tapping a word of a machine
 * translation.
 */
public final class TooltipsMtPolicy extends BaseRateComponent implements Policy {

    public TooltipsMtPolicy(Context context) {
        super(context, "tooltips_mt");
    }

    /**
     * True until the user opens a minicard, which calls invoke().
     */
    @Override
    public boolean isCorrect() {
        // The key is absent at first, so this returns the default true.
        return mStorage.get("KEY_IS_SHOW", true);
    }

    @Override
    public void invoke() {
        mStorage.put("KEY_IS_SHOW", false);
    }

    @Override
    public void restart() {
    }

}

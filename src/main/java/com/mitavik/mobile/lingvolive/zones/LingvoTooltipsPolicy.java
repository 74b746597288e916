package com.mitavik.mobile.lingvolive.zones;

import android.content.Context;

import com.mitavik.mobile.lingvolive.rate.policy.base.core.BaseRateComponent;
import com.mitavik.mobile.lingvolive.rate.policy.base.core.Policy;

/**
 * {@link Policy} used for determining should we show tooltips about lingvo zones.
 */
public final class LingvoTooltipsPolicy extends BaseRateComponent implements Policy {

    public LingvoTooltipsPolicy(Context context) {
        super(context, "tooltips_lingvo");
    }

    /**
     * Defaults to true, so tooltips show until invoke() stores false. restart() does not reset the
     * flag.
     */
    @Override
    public boolean isCorrect() {
        // yes we do show tooltips at first time.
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

/*
 * Concrete banner fragment that supplies the default Google Play to LingvoLive purchase mapper
 * provider. newInstance returns it typed as the abstract base.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapperProviderImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;

public class PremiumBannerFragmentImpl extends PremiumBannerFragment {
    public static final String TAG = PremiumBannerFragmentImpl.class.getSimpleName();

    /**
     * Android needs a public no-argument constructor to recreate the fragment after a
     * configuration change or process restart.
     */
    public PremiumBannerFragmentImpl() {

    }

    public static PremiumBannerFragment newInstance() {
        return new PremiumBannerFragmentImpl();
    }

    @Override
    protected GooglePlayToLingvoLivePurchaseMapperProvider provideMapper() {
        return new GooglePlayToLingvoLivePurchaseMapperProviderImpl();
    }
}

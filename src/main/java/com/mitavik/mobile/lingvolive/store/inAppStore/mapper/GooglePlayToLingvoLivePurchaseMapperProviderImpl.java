/*
 * Provider that returns a new GooglePlayToLingvoLivePurchaseMapperImpl on every provide() call, so
 * callers never share a mapper instance.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper;

import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;

public class GooglePlayToLingvoLivePurchaseMapperProviderImpl
        implements GooglePlayToLingvoLivePurchaseMapperProvider{

    @Override
    public GooglePlayToLingvoLivePurchaseMapper provide() {
        return new GooglePlayToLingvoLivePurchaseMapperImpl();
    }
}

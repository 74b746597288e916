/*
 * Dagger factory that asks its StoreManager provider for a manager and passes it to
 * StoreManagerModule.providePurchaseDateChangeEventPublisher. get() caches nothing itself, so each
 * call runs the module method again. A null result fails with NullPointerException through
 * Preconditions.checkNotNull.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreManagerModule_ProvidePurchaseDateChangeEventPublisherFactory implements Factory<PurchaseDateChangeEventPublisher> {
    private final StoreManagerModule module;

    private final Provider<StoreManager> storeManagerProvider;

    public StoreManagerModule_ProvidePurchaseDateChangeEventPublisherFactory(StoreManagerModule module, Provider<StoreManager> storeManagerProvider) {
        this.module = module;
        this.storeManagerProvider = storeManagerProvider;
    }

    @Override
    public PurchaseDateChangeEventPublisher get() {
        // The manager is fetched first, and the module method then throws ClassCastException if it
        // is not a PromoStoreManagerImpl.
        return Preconditions.checkNotNull(
                module.providePurchaseDateChangeEventPublisher(storeManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PurchaseDateChangeEventPublisher> create(StoreManagerModule module, Provider<StoreManager> storeManagerProvider) {
        return new StoreManagerModule_ProvidePurchaseDateChangeEventPublisherFactory(module, storeManagerProvider);
    }
}

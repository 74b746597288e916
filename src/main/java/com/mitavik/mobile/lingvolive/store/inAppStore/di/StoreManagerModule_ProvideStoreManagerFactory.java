/*
 * Dagger factory that builds the StoreManager from three providers: auth data, store storage and
 * the store API wrapper. Each get() pulls a fresh value from every provider and hands them to
 * StoreManagerModule.provideStoreManager; nothing is cached here. The static create method only
 * pairs the module with the providers.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreManagerModule_ProvideStoreManagerFactory implements Factory<StoreManager> {
    private final StoreManagerModule module;

    private final Provider<AuthData> authDataProvider;

    private final Provider<StoreStorage> storeStorageProvider;

    private final Provider<LingvoLiveStoreApiWrapper> apiWrapperProvider;

    public StoreManagerModule_ProvideStoreManagerFactory(StoreManagerModule module, Provider<AuthData> authDataProvider, Provider<StoreStorage> storeStorageProvider, Provider<LingvoLiveStoreApiWrapper> apiWrapperProvider) {
        this.module = module;
        this.authDataProvider = authDataProvider;
        this.storeStorageProvider = storeStorageProvider;
        this.apiWrapperProvider = apiWrapperProvider;
    }

    @Override
    public StoreManager get() {
        // The arguments go in provideStoreManager's order: auth data, storage, API wrapper. The
        // result is a PromoStoreManagerImpl around a StoreManagerImpl, and it is checked for null,
        // with null raising NullPointerException.
        return Preconditions.checkNotNull(
                module.provideStoreManager(authDataProvider.get(), storeStorageProvider.get(), apiWrapperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StoreManager> create(StoreManagerModule module, Provider<AuthData> authDataProvider, Provider<StoreStorage> storeStorageProvider, Provider<LingvoLiveStoreApiWrapper> apiWrapperProvider) {
        return new StoreManagerModule_ProvideStoreManagerFactory(module, authDataProvider, storeStorageProvider, apiWrapperProvider);
    }
}

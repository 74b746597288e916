/*
 * Dagger factory for StoreStorage: each get() takes a Context from its provider and calls
 * StoreManagerModule.provideStoreStorage, which creates a new StorageImpl named "store". No
 * caching happens here, and a null result fails through Preconditions.checkNotNull.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreManagerModule_ProvideStoreStorageFactory implements Factory<StoreStorage> {
    private final StoreManagerModule module;

    private final Provider<Context> contextProvider;

    public StoreManagerModule_ProvideStoreStorageFactory(StoreManagerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public StoreStorage get() {
        // The Context is read when get() is called, not at construction, so the provider is
        // consulted on every call.
        return Preconditions.checkNotNull(
                module.provideStoreStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StoreStorage> create(StoreManagerModule module, Provider<Context> contextProvider) {
        return new StoreManagerModule_ProvideStoreStorageFactory(module, contextProvider);
    }
}

/*
 * Supplies SuggestStorage by resolving a Context and an AuthData and passing them, in that order,
 * to SlovnikModule.provideSuggestStorage.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideSuggestStorageFactory implements Factory<SuggestStorage> {

    private final SlovnikModule module;
    private final Provider<Context> contextProvider;
    /**
     * Resolved on every get(), after the context, and used as the second argument of the module
     * method.
     */
    private final Provider<AuthData> authDataProvider;

    public SlovnikModule_ProvideSuggestStorageFactory(
            SlovnikModule module,
            Provider<Context> contextProvider,
            Provider<AuthData> authDataProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authDataProvider = authDataProvider;
    }

    @Override
    public SuggestStorage get() {
        // No result is cached; each call builds a storage from the providers' current values, and
        // a null from the module throws with this message.
        return Preconditions.checkNotNull(
                module.provideSuggestStorage(contextProvider.get(), authDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SuggestStorage> create(
            SlovnikModule module,
            Provider<Context> contextProvider,
            Provider<AuthData> authDataProvider) {
        return new SlovnikModule_ProvideSuggestStorageFactory(module, contextProvider, authDataProvider);
    }

}

/*
 * Produces a ViewStateStorage by resolving a Context and passing it to
 * SlovnikModule.provideViewStateStorage. That method builds a FileViewStateStorage from the path
 * PathProvider gives for the context and the name "Slovnik".
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {

    private final SlovnikModule module;
    private final Provider<Context> contextProvider;

    public SlovnikModule_ProvideViewStateStorageFactory(SlovnikModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViewStateStorage get() {
        // Every get() asks the module again with a context fetched from the provider; a null
        // result fails with the message below.
        return Preconditions.checkNotNull(
                module.provideViewStateStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ViewStateStorage> create(SlovnikModule module, Provider<Context> contextProvider) {
        return new SlovnikModule_ProvideViewStateStorageFactory(module, contextProvider);
    }

}

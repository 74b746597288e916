/*
 * Factory that supplies ViewStateStorage by handing a Context from its provider to
 * CreateAskPostModule.provideViewStateStorage.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAskPostModule_ProvideViewStateStorageFactory implements
        Factory<ViewStateStorage> {
    private final CreateAskPostModule module;
    /**
     * Source of the Context used to resolve the storage path.
     */
    private final Provider<Context> contextProvider;

    public CreateAskPostModule_ProvideViewStateStorageFactory(CreateAskPostModule module,
                                                              Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Every call asks for the context and builds a new FileViewStateStorage via the module; a null
     * result throws NullPointerException.
     */
    @Override
    public ViewStateStorage get() {
        return Preconditions.checkNotNull(
                module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper equal to the constructor.
     */
    public static Factory<ViewStateStorage> create(CreateAskPostModule module,
                                                   Provider<Context> contextProvider) {
        return new CreateAskPostModule_ProvideViewStateStorageFactory(module, contextProvider);
    }
}

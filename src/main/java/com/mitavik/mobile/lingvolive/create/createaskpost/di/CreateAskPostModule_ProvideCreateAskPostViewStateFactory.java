/*
 * Factory that builds CreateAskPostViewState by taking a ViewStateStorage from its provider and
 * passing it to the module.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateAskPostModule_ProvideCreateAskPostViewStateFactory implements
        Factory<CreateAskPostViewState> {
    private final CreateAskPostModule module;
    /**
     * Supplies the storage handed to the module on each get.
     */
    private final Provider<ViewStateStorage> storageProvider;

    public CreateAskPostModule_ProvideCreateAskPostViewStateFactory(CreateAskPostModule module, Provider<ViewStateStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    /**
     * Each call fetches storage again and constructs a new view state through the module; a null
     * return throws NullPointerException.
     */
    @Override
    public CreateAskPostViewState get() {
        return Preconditions.checkNotNull(
                module.provideCreateAskPostViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper equal to the constructor.
     */
    public static Factory<CreateAskPostViewState> create(CreateAskPostModule module, Provider<ViewStateStorage> storageProvider) {
        return new CreateAskPostModule_ProvideCreateAskPostViewStateFactory(module, storageProvider);
    }
}

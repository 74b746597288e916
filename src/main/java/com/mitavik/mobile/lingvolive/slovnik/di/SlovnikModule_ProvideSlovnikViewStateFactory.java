/*
 * Supplies SlovnikViewState by resolving a ViewStateStorage and passing it to
 * SlovnikModule.provideSlovnikViewState. This links the view state to whatever storage its
 * provider yields.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideSlovnikViewStateFactory implements Factory<SlovnikViewState> {

    private final SlovnikModule module;
    /**
     * Resolved on every get(); the factory itself keeps no storage between calls.
     */
    private final Provider<ViewStateStorage> storageProvider;

    public SlovnikModule_ProvideSlovnikViewStateFactory(SlovnikModule module, Provider<ViewStateStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public SlovnikViewState get() {
        // A null view state from the module throws with this message instead of being injected.
        return Preconditions.checkNotNull(
                module.provideSlovnikViewState(storageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SlovnikViewState> create(SlovnikModule module, Provider<ViewStateStorage> storageProvider) {
        return new SlovnikModule_ProvideSlovnikViewStateFactory(module, storageProvider);
    }

}

/*
 * Builds the SummaryViewState by passing the storage from viewStateStorageProvider to
 * SummaryModule.provideSummaryViewState. The storage is read inside get, so it is created before
 * the view state. Keeping a single instance is left to the DoubleCheck wrapper that the component
 * adds.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel.SummaryViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideSummaryViewStateFactory implements Factory<SummaryViewState> {
    private final SummaryModule module;
    private final Provider<ViewStateStorage> viewStateStorageProvider;

    public SummaryModule_ProvideSummaryViewStateFactory(
            SummaryModule module,
            Provider<ViewStateStorage> viewStateStorageProvider) {
        this.module = module;
        this.viewStateStorageProvider = viewStateStorageProvider;
    }

    @Override
    public SummaryViewState get() {
        return Preconditions.checkNotNull(
                module.provideSummaryViewState(viewStateStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SummaryViewState> create(
            SummaryModule module, Provider<ViewStateStorage> viewStateStorageProvider) {
        return new SummaryModule_ProvideSummaryViewStateFactory(
                module,
                viewStateStorageProvider);
    }
}

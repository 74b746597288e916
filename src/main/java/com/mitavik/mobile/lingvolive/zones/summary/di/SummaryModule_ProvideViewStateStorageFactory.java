/*
 * Turns a Context into a ViewStateStorage by calling SummaryModule.provideViewStateStorage, which
 * places file storage under a "Summary" path. The component supplies the Context from Graph and
 * caches the result with DoubleCheck.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
    private final SummaryModule module;
    private final Provider<Context> contextProvider;

    public SummaryModule_ProvideViewStateStorageFactory(
            SummaryModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViewStateStorage get() {
        return Preconditions.checkNotNull(
                module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ViewStateStorage> create(
            SummaryModule module, Provider<Context> contextProvider) {
        return new SummaryModule_ProvideViewStateStorageFactory(module, contextProvider);
    }
}

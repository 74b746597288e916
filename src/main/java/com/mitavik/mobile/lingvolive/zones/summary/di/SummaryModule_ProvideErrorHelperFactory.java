/*
 * Builds a LingvoLiveApiErrorHelper by passing the Gson from gsonProvider to
 * SummaryModule.provideErrorHelper; the component obtains it through create.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SummaryModule_ProvideErrorHelperFactory implements Factory<LingvoLiveApiErrorHelper> {
    private final SummaryModule module;
    private final Provider<Gson> gsonProvider;

    public SummaryModule_ProvideErrorHelperFactory(
            SummaryModule module,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public LingvoLiveApiErrorHelper get() {
        return Preconditions.checkNotNull(
                module.provideErrorHelper(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LingvoLiveApiErrorHelper> create(
            SummaryModule module, Provider<Gson> gsonProvider) {
        return new SummaryModule_ProvideErrorHelperFactory(module, gsonProvider);
    }
}

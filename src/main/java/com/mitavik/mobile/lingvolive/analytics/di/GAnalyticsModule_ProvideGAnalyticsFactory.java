/*
 * Dagger Factory for GAnalytics. create wraps a module and a Context provider. Each get call asks
 * the provider for a Context, passes it to provideGAnalytics and rejects a null result. get builds
 * a new GAnalytics on every call and keeps no cache of its own.
 */
package com.mitavik.mobile.lingvolive.analytics.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

//----------------------------------------------------------------------------------------
public final class GAnalyticsModule_ProvideGAnalyticsFactory implements Factory<GAnalytics> {
    //----------------------------------------------------------------------------------------
    private final GAnalyticsModule module;
    //----------------------------------------------------------------------------------------
    private final Provider<Context> contextProvider;
    //----------------------------------------------------------------------------------------
    public GAnalyticsModule_ProvideGAnalyticsFactory(GAnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
    //----------------------------------------------------------------------------------------
    @Override
    public GAnalytics get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, because the @Provides method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideGAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
    //----------------------------------------------------------------------------------------
    public static Factory<GAnalytics> create(GAnalyticsModule module, Provider<Context> contextProvider) {
        return new GAnalyticsModule_ProvideGAnalyticsFactory(module, contextProvider);
    }
    //----------------------------------------------------------------------------------------
}

/*
 * Builds a LingvoLiveApiErrorHelper on demand by fetching a Gson from its provider and passing it
 * to SlovnikModule.provideErrorHelper.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideErrorHelperFactory implements Factory<LingvoLiveApiErrorHelper> {

    private final SlovnikModule module;
    /**
     * Resolved anew on every get(); whether the same Gson comes back each time depends on how this
     * provider is bound.
     */
    private final Provider<Gson> gsonProvider;

    public SlovnikModule_ProvideErrorHelperFactory(SlovnikModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public LingvoLiveApiErrorHelper get() {
        // A null from the module method fails here, with the message below, instead of reaching
        // the injection site.
        return Preconditions.checkNotNull(
                module.provideErrorHelper(gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LingvoLiveApiErrorHelper> create(SlovnikModule module, Provider<Gson> gsonProvider) {
        return new SlovnikModule_ProvideErrorHelperFactory(module, gsonProvider);
    }

}

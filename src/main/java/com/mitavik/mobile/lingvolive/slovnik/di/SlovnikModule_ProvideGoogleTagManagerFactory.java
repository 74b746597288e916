/*
 * Produces GoogleTagManager objects by pulling a Context from its provider and handing it to
 * SlovnikModule.provideGoogleTagManager.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.gtm.GoogleTagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideGoogleTagManagerFactory implements Factory<GoogleTagManager> {

    private final SlovnikModule module;
    /**
     * Supplies the Context on each get(); the factory keeps neither the context nor the manager it
     * builds.
     */
    private final Provider<Context> contextProvider;

    public SlovnikModule_ProvideGoogleTagManagerFactory(SlovnikModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleTagManager get() {
        // checkNotNull turns a null return from the module into an immediate NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                module.provideGoogleTagManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GoogleTagManager> create(SlovnikModule module, Provider<Context> contextProvider) {
        return new SlovnikModule_ProvideGoogleTagManagerFactory(module, contextProvider);
    }

}

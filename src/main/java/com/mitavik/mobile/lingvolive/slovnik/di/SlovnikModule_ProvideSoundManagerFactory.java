/*
 * Produces SoundManager instances by resolving a Context and passing it to
 * SlovnikModule.provideSoundManager.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.slovnik.ui.holder.SoundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlovnikModule_ProvideSoundManagerFactory implements Factory<SoundManager> {

    private final SlovnikModule module;
    /**
     * Consulted on each get(); this factory keeps neither the context nor the SoundManager it
     * returns.
     */
    private final Provider<Context> contextProvider;

    public SlovnikModule_ProvideSoundManagerFactory(SlovnikModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SoundManager get() {
        // A null from the module method triggers a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSoundManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that only forwards its arguments to the constructor.
     */
    public static Factory<SoundManager> create(SlovnikModule module, Provider<Context> contextProvider) {
        return new SlovnikModule_ProvideSoundManagerFactory(module, contextProvider);
    }

}

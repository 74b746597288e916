/*
 * Hands out SlovnikMapper objects by calling SlovnikModule.provideSlovnikMapper, which takes no
 * inputs.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlovnikModule_ProvideSlovnikMapperFactory implements Factory<SlovnikMapper> {

    private final SlovnikModule module;

    public SlovnikModule_ProvideSlovnikMapperFactory(SlovnikModule module) {
        this.module = module;
    }

    @Override
    public SlovnikMapper get() {
        // Every get() asks the module again, so any reuse of the mapper must come from scoping
        // outside this factory; a null result fails the check.
        return Preconditions.checkNotNull(
                module.provideSlovnikMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SlovnikMapper> create(SlovnikModule module) {
        return new SlovnikModule_ProvideSlovnikMapperFactory(module);
    }
}

/*
 * Hands out CreationTutorCardsMapper instances by calling
 * SlovnikModule.provideCreationTutorCardsMapper, which needs no inputs, so the module is the only
 * state held.
 */
package com.mitavik.mobile.lingvolive.slovnik.di;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlovnikModule_ProvideCreationTutorCardsMapperFactory implements Factory<CreationTutorCardsMapper> {

    private final SlovnikModule module;

    public SlovnikModule_ProvideCreationTutorCardsMapperFactory(SlovnikModule module) {
        this.module = module;
    }

    @Override
    public CreationTutorCardsMapper get() {
        // Nothing is cached here: each get() returns whatever new mapper the module builds, and a
        // null result throws a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideCreationTutorCardsMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CreationTutorCardsMapper> create(SlovnikModule module) {
        return new SlovnikModule_ProvideCreationTutorCardsMapperFactory(module);
    }
}

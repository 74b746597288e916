/*
 * Factory whose get returns the module's CreatePostMapper, failing with NullPointerException if
 * the module returns null.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAskPostModule_ProvideCreateAskPostMapperFactory implements
        Factory<CreatePostMapper> {
    private final CreateAskPostModule module;

    public CreateAskPostModule_ProvideCreateAskPostMapperFactory(CreateAskPostModule module) {
        this.module = module;
    }

    /**
     * The module is called on every get, so each call yields a new CreatePostMapperImpl unless a
     * caller caches it.
     */
    @Override
    public CreatePostMapper get() {
        return Preconditions.checkNotNull(
                module.provideCreateAskPostMapper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor.
     */
    public static Factory<CreatePostMapper> create(CreateAskPostModule module) {
        return new CreateAskPostModule_ProvideCreateAskPostMapperFactory(module);
    }
}

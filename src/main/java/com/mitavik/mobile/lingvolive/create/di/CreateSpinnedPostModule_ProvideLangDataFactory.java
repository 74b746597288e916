/*
 * Supplies LangData by calling CreateSpinnedPostModule.provideLangData on each get(), and rejects
 * a null result with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.lang.LangData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateSpinnedPostModule_ProvideLangDataFactory
    implements Factory<LangData> {
  private final CreateSpinnedPostModule module;

  public CreateSpinnedPostModule_ProvideLangDataFactory(CreateSpinnedPostModule module) {
    this.module = module;
  }

  @Override
  public LangData get() {
    return Preconditions.checkNotNull(
        module.provideLangData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LangData> create(CreateSpinnedPostModule module) {
    return new CreateSpinnedPostModule_ProvideLangDataFactory(module);
  }
}

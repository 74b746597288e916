/*
 * Dagger factory that calls FeedLangDataModule.provideFeedLangData each time get is called and
 * rejects a null result with a NullPointerException. It keeps no instance, so one-per-component
 * behaviour comes from the scoped component that wraps it.
 */
package com.mitavik.mobile.lingvolive.lang.feedlang.di;

import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedLangDataModule_ProvideFeedLangDataFactory implements Factory<FeedLangData> {
  private final FeedLangDataModule module;

  public FeedLangDataModule_ProvideFeedLangDataFactory(FeedLangDataModule module) {
    this.module = module;
  }

  @Override
  public FeedLangData get() {
    return Preconditions.checkNotNull(
        module.provideFeedLangData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedLangData> create(FeedLangDataModule module) {
    return new FeedLangDataModule_ProvideFeedLangDataFactory(module);
  }
}

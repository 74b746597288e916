/*
 * Supplies FeedFilterData on demand by taking a Context from its provider and passing it to
 * FeedFilterModule.provideFeedFilterData. The result is checked, so a null return fails
 * immediately with a clear message instead of surfacing later at the point of use.
 */
package com.mitavik.mobile.lingvolive.feed.filter.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedFilterModule_ProvideFeedFilterDataFactory
    implements Factory<FeedFilterData> {
  private final FeedFilterModule module;

  private final Provider<Context> contextProvider;

  public FeedFilterModule_ProvideFeedFilterDataFactory(
      FeedFilterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedFilterData get() {
    return Preconditions.checkNotNull(
        module.provideFeedFilterData(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedFilterData> create(
      FeedFilterModule module, Provider<Context> contextProvider) {
    return new FeedFilterModule_ProvideFeedFilterDataFactory(module, contextProvider);
  }
}

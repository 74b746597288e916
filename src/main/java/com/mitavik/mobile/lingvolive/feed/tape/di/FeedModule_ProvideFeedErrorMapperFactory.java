/*
 * Dagger Factory that builds a FeedErrorMapper from the LingvoLiveApiErrorHelper its provider
 * returns. It is the middle link between Gson and the presenter in the error chain.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.tape.error.FeedErrorMapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideFeedErrorMapperFactory implements Factory<FeedErrorMapper> {
  private final FeedModule module;

  private final Provider<LingvoLiveApiErrorHelper> helperProvider;

  public FeedModule_ProvideFeedErrorMapperFactory(
      FeedModule module,
      Provider<LingvoLiveApiErrorHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public FeedErrorMapper get() {
    // helperProvider.get() runs first and may itself build a helper through its own factory. A
    // null mapper from the module ends in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFeedErrorMapper(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedErrorMapper> create(
      FeedModule module,
      Provider<LingvoLiveApiErrorHelper> helperProvider) {
    return new FeedModule_ProvideFeedErrorMapperFactory(module, helperProvider);
  }
}

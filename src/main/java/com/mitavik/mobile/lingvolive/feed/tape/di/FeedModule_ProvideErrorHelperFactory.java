/*
 * Dagger Factory that builds a LingvoLiveApiErrorHelper by passing the Gson from its provider to
 * FeedModule.provideErrorHelper.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideErrorHelperFactory implements Factory<LingvoLiveApiErrorHelper> {
  private final FeedModule module;

  private final Provider<Gson> gsonProvider;

  public FeedModule_ProvideErrorHelperFactory(FeedModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LingvoLiveApiErrorHelper get() {
    // The factory keeps no instance, so repeated calls build new helpers. A null result from the
    // module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideErrorHelper(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveApiErrorHelper> create(
      FeedModule module,
      Provider<Gson> gsonProvider) {
    return new FeedModule_ProvideErrorHelperFactory(module, gsonProvider);
  }
}

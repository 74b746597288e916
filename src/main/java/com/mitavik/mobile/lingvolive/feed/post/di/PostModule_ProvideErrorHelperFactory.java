/*
 * Supplies a LingvoLiveApiErrorHelper by handing a Gson instance from its provider to
 * PostModule.provideErrorHelper. Gson is resolved lazily, on each get rather than at construction.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideErrorHelperFactory
    implements Factory<LingvoLiveApiErrorHelper> {
  private final PostModule module;

  private final Provider<Gson> gsonProvider;

  public PostModule_ProvideErrorHelperFactory(
      PostModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LingvoLiveApiErrorHelper get() {
    return Preconditions.checkNotNull(
        module.provideErrorHelper(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory from the module and the Gson provider.
   */
  public static Factory<LingvoLiveApiErrorHelper> create(
      PostModule module, Provider<Gson> gsonProvider) {
    return new PostModule_ProvideErrorHelperFactory(module, gsonProvider);
  }
}

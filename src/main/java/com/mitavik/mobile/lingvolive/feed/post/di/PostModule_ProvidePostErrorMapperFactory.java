/*
 * Supplies a PostErrorMapper by passing a LingvoLiveApiErrorHelper from its provider to
 * PostModule.providePostErrorMapper. The helper provider is typically backed by the error-helper
 * factory in this package, so a Gson lookup happens on the way. All of this is deferred until get.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.post.error.PostErrorMapper;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvidePostErrorMapperFactory
    implements Factory<PostErrorMapper> {
  private final PostModule module;

  private final Provider<LingvoLiveApiErrorHelper> helperProvider;

  public PostModule_ProvidePostErrorMapperFactory(
      PostModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public PostErrorMapper get() {
    return Preconditions.checkNotNull(
        module.providePostErrorMapper(helperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the module and the helper provider without resolving anything.
   */
  public static Factory<PostErrorMapper> create(
      PostModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {
    return new PostModule_ProvidePostErrorMapperFactory(module, helperProvider);
  }
}

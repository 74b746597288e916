/*
 * Dagger factory for the unqualified LingvoLiveGetPostApi binding: each get() fetches the raw
 * Retrofit api from apiProvider and returns the module's wrapper around it.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetPostApiModule_ProvidePostsApiWrapperFactory implements Factory<LingvoLiveGetPostApi> {
  private final GetPostApiModule module;

  /**
   * Must supply the getpost_retrofit binding named by the module method's parameter, because
   * feeding in this factory's own output would make the wrapper depend on itself.
   */
  private final Provider<LingvoLiveGetPostApi> apiProvider;

  public GetPostApiModule_ProvidePostsApiWrapperFactory(GetPostApiModule module,
      Provider<LingvoLiveGetPostApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoLiveGetPostApi get() {
    // A null wrapper from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePostsApiWrapper(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveGetPostApi> create(GetPostApiModule module,
      Provider<LingvoLiveGetPostApi> apiProvider) {
    return new GetPostApiModule_ProvidePostsApiWrapperFactory(module, apiProvider);
  }
}

/*
 * Dagger factory for the unqualified LingvoLivePostsApi: each get() pulls the raw api, the PostBus
 * and the error helper from their providers and returns the module's wrapper built from them.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostsApiModule_ProvidePostsApiWrapperFactory implements Factory<LingvoLivePostsApi> {
  private final PostsApiModule module;

  /**
   * Must supply the retrofit-qualified api that the module parameter names, because wiring this
   * factory's own binding here would make the wrapper depend on itself.
   */
  private final Provider<LingvoLivePostsApi> apiProvider;

  private final Provider<PostBus> postBusProvider;

  private final Provider<LingvoLiveApiErrorHelper> errorHelperProvider;

  public PostsApiModule_ProvidePostsApiWrapperFactory(PostsApiModule module,
      Provider<LingvoLivePostsApi> apiProvider, Provider<PostBus> postBusProvider,
      Provider<LingvoLiveApiErrorHelper> errorHelperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.postBusProvider = postBusProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  @Override
  public LingvoLivePostsApi get() {
    // The providers are queried left to right in the module method's parameter order, and a null
    // wrapper throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePostsApiWrapper(apiProvider.get(), postBusProvider.get(), errorHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLivePostsApi> create(PostsApiModule module,
      Provider<LingvoLivePostsApi> apiProvider, Provider<PostBus> postBusProvider,
      Provider<LingvoLiveApiErrorHelper> errorHelperProvider) {
    return new PostsApiModule_ProvidePostsApiWrapperFactory(module, apiProvider, postBusProvider, errorHelperProvider);
  }
}

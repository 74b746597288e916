/*
 * Dagger factory for the retrofit-qualified LingvoLivePostsApi: each get() gathers the Gson, the
 * interceptor list and the OkHttpProvider and asks the module to build a new Retrofit api from
 * them.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class PostsApiModule_ProvideLingvoLiveCreateApiFactory implements Factory<LingvoLivePostsApi> {
  private final PostsApiModule module;

  /**
   * Expected to supply the post-qualified Gson, the one with the Post deserializer and UTC dates.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  /**
   * Expected to supply the flavor-qualified provider that turns the interceptor list into a
   * client.
   */
  private final Provider<OkHttpProvider> okHttpProvider;

  public PostsApiModule_ProvideLingvoLiveCreateApiFactory(PostsApiModule module,
      Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public LingvoLivePostsApi get() {
    // Each call builds a new Retrofit instance, and a null result throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideLingvoLiveCreateApi(gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLivePostsApi> create(PostsApiModule module,
      Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new PostsApiModule_ProvideLingvoLiveCreateApiFactory(module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

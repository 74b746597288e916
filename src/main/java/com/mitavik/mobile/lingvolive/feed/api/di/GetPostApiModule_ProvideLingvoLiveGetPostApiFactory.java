/*
 * Dagger factory that supplies the getpost_retrofit api: each get() pulls the Gson, the
 * interceptor list and the OkHttpProvider from their providers and passes them to the module
 * method. It keeps no instance of its own, so any caching depends on how the component wraps it.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class GetPostApiModule_ProvideLingvoLiveGetPostApiFactory implements Factory<LingvoLiveGetPostApi> {
  private final GetPostApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<OkHttpProvider> okHttpProvider;

  public GetPostApiModule_ProvideLingvoLiveGetPostApiFactory(GetPostApiModule module,
      Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public LingvoLiveGetPostApi get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so consumers never receive a null api.
    return Preconditions.checkNotNull(
        module.provideLingvoLiveGetPostApi(gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses to wire the providers, equivalent to calling the
   * constructor.
   */
  public static Factory<LingvoLiveGetPostApi> create(GetPostApiModule module,
      Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new GetPostApiModule_ProvideLingvoLiveGetPostApiFactory(module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

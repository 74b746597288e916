/*
 * Dagger Factory that produces LingvoLiveApi by pulling Gson and the header interceptor from their
 * providers and passing them to the module's provideLingvoLiveApi.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveApiModule_ProvideLingvoLiveApiFactory implements Factory<LingvoLiveApi> {
  private final LingvoLiveApiModule module;
  private final Provider<Gson> gsonProvider;
  /**
   * Providers are resolved inside get(), not at construction.
   */
  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public LingvoLiveApiModule_ProvideLingvoLiveApiFactory(LingvoLiveApiModule module, Provider<Gson> gsonProvider, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public LingvoLiveApi get() {
    // Both providers are asked in argument order on every get(). This class caches nothing, so
    // each call runs provideLingvoLiveApi again and builds a new client and proxy; a null result
    // throws with the given message.
    return Preconditions.checkNotNull(module.provideLingvoLiveApi(gsonProvider.get(), lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation, equivalent to calling the constructor.
   */
  public static Factory<LingvoLiveApi> create(LingvoLiveApiModule module, Provider<Gson> gsonProvider, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new LingvoLiveApiModule_ProvideLingvoLiveApiFactory(module, gsonProvider, lingvoLiveOkInterceptorProvider);
  }
}

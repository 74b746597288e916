/*
 * Dagger factory for the plain store API: each get() pulls a Gson and the auth interceptor from
 * their providers, in that order, hands both to the module's plain-API method, and throws
 * NullPointerException with the stated message if the module returns null. Each call builds a new
 * Retrofit client and reads the logging preference again.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiFactory implements Factory<LingvoLiveStoreApi> {
  private final LingvoLiveStoreApiModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiFactory(LingvoLiveStoreApiModule module,
      Provider<Gson> gsonProvider,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public LingvoLiveStoreApi get() {
    // Provider values are resolved here rather than in the constructor, so no dependency is
    // created until get() runs.
    return Preconditions.checkNotNull(module.provideLingvoLiveStoreApi(gsonProvider.get(), lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveStoreApi> create(LingvoLiveStoreApiModule module,
      Provider<Gson> gsonProvider,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiFactory(module, gsonProvider, lingvoLiveOkInterceptorProvider);
  }
}

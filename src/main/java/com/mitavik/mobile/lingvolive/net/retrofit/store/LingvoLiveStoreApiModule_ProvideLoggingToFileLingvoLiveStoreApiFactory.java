/*
 * Dagger factory for the logging store API: each get() resolves Gson, the string logger and the
 * auth interceptor from their providers, left to right, and passes them to the module's
 * logging-API method, which builds a new Retrofit client each time. A null result throws
 * NullPointerException with the stated message.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreApiModule_ProvideLoggingToFileLingvoLiveStoreApiFactory implements Factory<LingvoLiveStoreApi> {
  private final LingvoLiveStoreApiModule module;
  private final Provider<Gson> gsonProvider;
  /**
   * Supplies the sink for BODY-level logging; it is fetched again on each get(), so which logger
   * instance is used depends on this provider.
   */
  private final Provider<CleanableHttpLogger<String>> loggerProvider;
  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public LingvoLiveStoreApiModule_ProvideLoggingToFileLingvoLiveStoreApiFactory(LingvoLiveStoreApiModule module,
      Provider<Gson> gsonProvider,
      Provider<CleanableHttpLogger<String>> loggerProvider,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public LingvoLiveStoreApi get() {
    return Preconditions.checkNotNull(module.provideLoggingToFileLingvoLiveStoreApi(gsonProvider.get(), loggerProvider.get(), lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order matches the constructor and the module method's parameters.
   */
  public static Factory<LingvoLiveStoreApi> create(LingvoLiveStoreApiModule module,
      Provider<Gson> gsonProvider,
      Provider<CleanableHttpLogger<String>> loggerProvider,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new LingvoLiveStoreApiModule_ProvideLoggingToFileLingvoLiveStoreApiFactory(module, gsonProvider, loggerProvider, lingvoLiveOkInterceptorProvider);
  }
}

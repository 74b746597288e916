/*
 * Supplies the interceptor list by calling the module's provideInterceptorList with an interceptor
 * pulled from the injected provider. Each get() builds a fresh list. A null result from the module
 * becomes a NullPointerException carrying the given message.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RecommendationApiModule_ProvideInterceptorListFactory
        implements Factory<List<Interceptor>> {
  private final RecommendationApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public RecommendationApiModule_ProvideInterceptorListFactory(
      RecommendationApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // The provider is asked for its interceptor on every call, so whether the same instance is
    // reused depends on that provider's own scoping.
    return Preconditions.checkNotNull(
        module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(
      RecommendationApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new RecommendationApiModule_ProvideInterceptorListFactory(
        module, lingvoLiveOkInterceptorProvider);
  }
}

/*
 * Dagger Factory for the history interceptor list. get() takes a LingvoLiveOkInterceptor from its
 * provider and passes it to HistoryApiModule.provideInterceptorList. Nothing is cached here, so
 * each get() builds a new list, and any reuse must come from whatever holds this factory.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class HistoryApiModule_ProvideInterceptorListFactory implements Factory<List<Interceptor>> {
  private final HistoryApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public HistoryApiModule_ProvideInterceptorListFactory(HistoryApiModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(HistoryApiModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new HistoryApiModule_ProvideInterceptorListFactory(module, lingvoLiveOkInterceptorProvider);
  }
}

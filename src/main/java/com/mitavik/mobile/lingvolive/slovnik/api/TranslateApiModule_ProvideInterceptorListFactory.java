/*
 * Dagger Factory for the translation interceptor list. get() takes a LingvoLiveOkInterceptor from
 * its provider and passes it to TranslateApiModule.provideInterceptorList. Nothing is cached here,
 * so each get() builds a new list and reads the logger preference again.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class TranslateApiModule_ProvideInterceptorListFactory implements Factory<List<Interceptor>> {
  private final TranslateApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public TranslateApiModule_ProvideInterceptorListFactory(TranslateApiModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(TranslateApiModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new TranslateApiModule_ProvideInterceptorListFactory(module, lingvoLiveOkInterceptorProvider);
  }
}

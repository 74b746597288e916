/*
 * Supplies the interceptor list to the graph. Each get() takes a LingvoLiveOkInterceptor from its
 * provider and passes it to CreateApiModule.provideInterceptorList. A null result throws
 * NullPointerException with the given message, because the provides method is not marked
 * @Nullable.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Implements Factory so Dagger can ask it for the list each time a dependent needs one.
 */
public final class CreateApiModule_ProvideInterceptorListFactory
    implements Factory<List<Interceptor>> {
  private final CreateApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public CreateApiModule_ProvideInterceptorListFactory(
      CreateApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    return Preconditions.checkNotNull(
        module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(
      CreateApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new CreateApiModule_ProvideInterceptorListFactory(
      module, lingvoLiveOkInterceptorProvider);
  }
}

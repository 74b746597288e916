/*
 * Dagger factory for the interceptor list. get fetches the API interceptor from its provider and
 * passes it to provideInterceptorList, then rejects a null result with NullPointerException. The
 * factory keeps no instance; the component's DoubleCheck wrapper makes the list shared.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class SyncTutorModule_ProvideInterceptorListFactory implements Factory<List<Interceptor>> {
  private final SyncTutorModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public SyncTutorModule_ProvideInterceptorListFactory(
      SyncTutorModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public List<Interceptor> get() {
    // Each call builds a new list and reads the logging preference again, so one shared list
    // exists only because of the scoping wrapper.
    return Preconditions.checkNotNull(
        module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Interceptor>> create(
      SyncTutorModule module, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new SyncTutorModule_ProvideInterceptorListFactory(module, lingvoLiveOkInterceptorProvider);
  }
}

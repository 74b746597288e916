/*
 * Adapts NotificationApiModule.provideInterceptorList to a Provider. It pulls the auth interceptor
 * from its Provider on each call and rejects a null list.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NotificationApiModule_ProvideInterceptorListFactory
    implements Factory<List<Interceptor>> {
  private final NotificationApiModule module;

  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public NotificationApiModule_ProvideInterceptorListFactory(
      NotificationApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  /**
   * Each call builds a new list. Reuse comes only from the DoubleCheck wrapper the component puts
   * around this factory.
   */
  @Override
  public List<Interceptor> get() {
    return Preconditions.checkNotNull(
        module.provideInterceptorList(lingvoLiveOkInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses. It only stores the arguments, so nothing is resolved
   * until get().
   */
  public static Factory<List<Interceptor>> create(
      NotificationApiModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new NotificationApiModule_ProvideInterceptorListFactory(
        module, lingvoLiveOkInterceptorProvider);
  }
}

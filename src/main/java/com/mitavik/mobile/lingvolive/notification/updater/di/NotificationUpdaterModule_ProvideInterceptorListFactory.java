/*
 * Lets Dagger build the notification interceptor list. Each get() pulls a LingvoLiveOkInterceptor
 * from its provider and passes it to the module's provideInterceptorList, so every call yields a
 * new list. A null result from the module is turned into a NullPointerException that carries the
 * message shown.
 */
package com.mitavik.mobile.lingvolive.notification.updater.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NotificationUpdaterModule_ProvideInterceptorListFactory
    implements Factory<List<Interceptor>> {
  private final NotificationUpdaterModule module;
  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public NotificationUpdaterModule_ProvideInterceptorListFactory(
      NotificationUpdaterModule module,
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

  /**
   * Static entry point that wraps the module and the interceptor provider. It does no work until
   * get() is called.
   */
  public static Factory<List<Interceptor>> create(
      NotificationUpdaterModule module,
      Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new NotificationUpdaterModule_ProvideInterceptorListFactory(
        module, lingvoLiveOkInterceptorProvider);
  }
}

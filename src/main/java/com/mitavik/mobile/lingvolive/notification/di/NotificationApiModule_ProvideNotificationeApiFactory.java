/*
 * Adapts provideNotificationeApi to a Provider. On each get() it resolves Gson, the interceptor
 * list and the OkHttp provider from their Providers, passes them to the module, and rejects a null
 * API with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NotificationApiModule_ProvideNotificationeApiFactory
    implements Factory<NotificationApi> {
  private final NotificationApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<OkHttpProvider> okHttpProvider;

  public NotificationApiModule_ProvideNotificationeApiFactory(
      NotificationApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  /**
   * Arguments are fetched in the order Gson, interceptors, OkHttp provider. Any of them may fail
   * with its own null check before the module is called.
   */
  @Override
  public NotificationApi get() {
    return Preconditions.checkNotNull(
        module.provideNotificationeApi(
            gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the three dependency Providers without calling them. The component wraps
   * the result in DoubleCheck so the Retrofit build runs once.
   */
  public static Factory<NotificationApi> create(
      NotificationApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new NotificationApiModule_ProvideNotificationeApiFactory(
        module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

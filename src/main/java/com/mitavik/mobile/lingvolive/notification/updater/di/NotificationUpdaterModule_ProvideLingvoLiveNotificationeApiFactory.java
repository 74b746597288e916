/*
 * Lets Dagger build the notification Retrofit API. get() resolves the Gson, interceptor-list and
 * OkHttpProvider dependencies from their providers and passes them to the module's
 * provideLingvoLiveNotificationeApi. Any singleton caching is applied outside this factory, so
 * calling get() here builds a new Retrofit instance each time.
 */
package com.mitavik.mobile.lingvolive.notification.updater.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdaterApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NotificationUpdaterModule_ProvideLingvoLiveNotificationeApiFactory
    implements Factory<NotificationUpdaterApi> {
  private final NotificationUpdaterModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<List<Interceptor>> interceptorsProvider;
  private final Provider<OkHttpProvider> okHttpProvider;

  public NotificationUpdaterModule_ProvideLingvoLiveNotificationeApiFactory(
      NotificationUpdaterModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  /**
   * The three providers are resolved in argument order, and a null API from the module fails with
   * a NullPointerException carrying the message shown.
   */
  @Override
  public NotificationUpdaterApi get() {
    return Preconditions.checkNotNull(
        module.provideLingvoLiveNotificationeApi(
            gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point pairing the module with its three dependency providers. It does not resolve
   * any of them until get() is called.
   */
  public static Factory<NotificationUpdaterApi> create(
      NotificationUpdaterModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new NotificationUpdaterModule_ProvideLingvoLiveNotificationeApiFactory(
        module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

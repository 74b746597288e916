/*
 * Lets Dagger obtain the named OkHttpProvider by calling the module's provideOkHttpProvider on
 * each get(), which yields a new FlavorSpecificOkHttpProvider every time. A null result fails with
 * the message shown.
 */
package com.mitavik.mobile.lingvolive.notification.updater.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationUpdaterModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final NotificationUpdaterModule module;

  public NotificationUpdaterModule_ProvideOkHttpProviderFactory(NotificationUpdaterModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpProvider> create(NotificationUpdaterModule module) {
    return new NotificationUpdaterModule_ProvideOkHttpProviderFactory(module);
  }
}

/*
 * Adapts provideOkHttpProvider to a Provider, calling the module on each get() and throwing if it
 * returns null.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationApiModule_ProvideOkHttpProviderFactory
    implements Factory<OkHttpProvider> {
  private final NotificationApiModule module;

  public NotificationApiModule_ProvideOkHttpProviderFactory(NotificationApiModule module) {
    this.module = module;
  }

  /**
   * Returns a new FlavorSpecificOkHttpProvider per call; the component's DoubleCheck wrapper makes
   * it one per component.
   */
  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpProvider> create(NotificationApiModule module) {
    return new NotificationApiModule_ProvideOkHttpProviderFactory(module);
  }
}

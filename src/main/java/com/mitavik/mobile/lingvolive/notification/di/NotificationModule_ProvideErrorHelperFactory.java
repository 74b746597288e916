/*
 * Adapts NotificationModule.provideErrorHelper to a Provider. It resolves Gson on each get(),
 * builds the helper through the module, and throws a NullPointerException with a message if the
 * module returns null.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideErrorHelperFactory
    implements Factory<LingvoLiveApiErrorHelper> {
  private final NotificationModule module;

  private final Provider<Gson> gsonProvider;

  public NotificationModule_ProvideErrorHelperFactory(
      NotificationModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Every call constructs a new helper. The component's DoubleCheck wrapper is what limits this to
   * one per component.
   */
  @Override
  public LingvoLiveApiErrorHelper get() {
    return Preconditions.checkNotNull(
        module.provideErrorHelper(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Captures the module and the Gson Provider only, so the Graph's Gson is not touched until get()
   * runs.
   */
  public static Factory<LingvoLiveApiErrorHelper> create(
      NotificationModule module, Provider<Gson> gsonProvider) {
    return new NotificationModule_ProvideErrorHelperFactory(module, gsonProvider);
  }
}

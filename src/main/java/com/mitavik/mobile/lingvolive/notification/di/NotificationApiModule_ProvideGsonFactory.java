/*
 * Dagger factory for the Gson binding. Each get call runs NotificationApiModule.provideGson, and a
 * null result throws a NullPointerException with the given message.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final NotificationApiModule module;

  public NotificationApiModule_ProvideGsonFactory(NotificationApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NotificationApiModule module) {
    return new NotificationApiModule_ProvideGsonFactory(module);
  }
}

/*
 * Gives Dagger a NotificationMapper straight from NotificationModule, which needs no inputs.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationMapperFactory implements Factory<NotificationMapper> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationMapperFactory(NotificationModule module) {  
    this.module = module;
  }

  @Override
  public NotificationMapper get() {  
    // Calls the module every time, and a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideNotificationMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationMapper> create(NotificationModule module) {  
    return new NotificationModule_ProvideNotificationMapperFactory(module);
  }
}

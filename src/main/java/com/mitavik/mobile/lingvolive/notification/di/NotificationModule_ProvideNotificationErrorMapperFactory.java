/*
 * Gives Dagger a NotificationErrorMapper built by NotificationModule from a
 * LingvoLiveApiErrorHelper. The helper is resolved from its provider anew on every get() call.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.notification.model.error.NotificationErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationErrorMapperFactory implements Factory<NotificationErrorMapper> {
  private final NotificationModule module;

  private final Provider<LingvoLiveApiErrorHelper> helperProvider;

  public NotificationModule_ProvideNotificationErrorMapperFactory(NotificationModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {  
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public NotificationErrorMapper get() {  
    // Fails with a NullPointerException carrying this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideNotificationErrorMapper(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationErrorMapper> create(NotificationModule module, Provider<LingvoLiveApiErrorHelper> helperProvider) {  
    return new NotificationModule_ProvideNotificationErrorMapperFactory(module, helperProvider);
  }
}

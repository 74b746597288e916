/*
 * Gives Dagger a LoadNotifications interactor by passing the AuthData and NotificationApi from two
 * providers to NotificationModule.provideLoadNotificationsInteractor. The module and both
 * providers are fixed at construction, and each get() call resolves both providers again before
 * delegating. Whether instances are shared therefore depends on those providers and the module
 * method, not on this class.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.notification.model.interactor.LoadNotifications;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideLoadNotificationsInteractorFactory implements Factory<LoadNotifications> {
  private final NotificationModule module;

  private final Provider<AuthData> authDataProvider;

  private final Provider<NotificationApi> apiProvider;

  public NotificationModule_ProvideLoadNotificationsInteractorFactory(NotificationModule module, Provider<AuthData> authDataProvider, Provider<NotificationApi> apiProvider) {  
    this.module = module;
    this.authDataProvider = authDataProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadNotifications get() {  
    // Resolves AuthData first, then NotificationApi, in argument order. A null from the module
    // throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLoadNotificationsInteractor(authDataProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadNotifications> create(NotificationModule module, Provider<AuthData> authDataProvider, Provider<NotificationApi> apiProvider) {  
    return new NotificationModule_ProvideLoadNotificationsInteractorFactory(module, authDataProvider, apiProvider);
  }
}

/*
 * Gives Dagger a SetAsViewed interactor by passing the AuthData and NotificationApi from two
 * providers to NotificationModule.provideSetAsViewedInteractor. It takes the same inputs as the
 * LoadNotifications factory, so both interactors draw on the same two bindings. Each get()
 * resolves both providers again before delegating.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideSetAsViewedInteractorFactory implements Factory<SetAsViewed> {
  private final NotificationModule module;

  private final Provider<AuthData> authDataProvider;

  private final Provider<NotificationApi> apiProvider;

  public NotificationModule_ProvideSetAsViewedInteractorFactory(NotificationModule module, Provider<AuthData> authDataProvider, Provider<NotificationApi> apiProvider) {  
    this.module = module;
    this.authDataProvider = authDataProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SetAsViewed get() {  
    // AuthData is resolved before NotificationApi. A null result throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSetAsViewedInteractor(authDataProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetAsViewed> create(NotificationModule module, Provider<AuthData> authDataProvider, Provider<NotificationApi> apiProvider) {  
    return new NotificationModule_ProvideSetAsViewedInteractorFactory(module, authDataProvider, apiProvider);
  }
}

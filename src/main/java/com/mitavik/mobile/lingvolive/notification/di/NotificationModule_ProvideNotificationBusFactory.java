/*
 * Gives Dagger a NotificationPresenter by passing a presenter and a NotificationViewState, each
 * from its own provider, to NotificationModule.provideNotificationBus. The result and the first
 * input share the type NotificationPresenter. Which binding feeds presenterProvider is decided by
 * whoever calls create, not by this class.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.ui.viewmodel.NotificationViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationBusFactory implements Factory<NotificationPresenter> {
  private final NotificationModule module;

  private final Provider<NotificationPresenter> presenterProvider;

  private final Provider<NotificationViewState> viewStateProvider;

  public NotificationModule_ProvideNotificationBusFactory(NotificationModule module, Provider<NotificationPresenter> presenterProvider, Provider<NotificationViewState> viewStateProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public NotificationPresenter get() {  
    // On each call the presenter is fetched before the view state. A null result throws a
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideNotificationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPresenter> create(NotificationModule module, Provider<NotificationPresenter> presenterProvider, Provider<NotificationViewState> viewStateProvider) {  
    return new NotificationModule_ProvideNotificationBusFactory(module, presenterProvider, viewStateProvider);
  }
}

/*
 * Gives Dagger a NotificationPresenter by resolving five providers and passing their values to
 * NotificationModule.provideNotificationPresenter. The five inputs are a NotificationMapper, the
 * SetAsViewed and LoadNotifications interactors, a NotificationErrorMapper and a
 * NotificationUpdater. In this package, other factories supply LoadNotifications, SetAsViewed,
 * NotificationMapper and NotificationErrorMapper. The module and providers are stored once and
 * reused, while each get() resolves all five again.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import com.mitavik.mobile.lingvolive.notification.model.error.NotificationErrorMapper;
import com.mitavik.mobile.lingvolive.notification.model.interactor.LoadNotifications;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final NotificationModule module;

  private final Provider<NotificationMapper> mapperProvider;

  private final Provider<SetAsViewed> setAsViewedProvider;

  private final Provider<LoadNotifications> loadNotificationsProvider;

  private final Provider<NotificationErrorMapper> errorMapperProvider;

  private final Provider<NotificationUpdater> notificationUpdaterProvider;

  /**
   * Stores the module and all five providers unchanged. The argument order must match create,
   * since both take the same list of parameters.
   */
  public NotificationModule_ProvideNotificationPresenterFactory(NotificationModule module, Provider<NotificationMapper> mapperProvider, Provider<SetAsViewed> setAsViewedProvider, Provider<LoadNotifications> loadNotificationsProvider, Provider<NotificationErrorMapper> errorMapperProvider, Provider<NotificationUpdater> notificationUpdaterProvider) {  
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.setAsViewedProvider = setAsViewedProvider;
    this.loadNotificationsProvider = loadNotificationsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.notificationUpdaterProvider = notificationUpdaterProvider;
  }

  @Override
  public NotificationPresenter get() {  
    // Resolves the providers left to right, in this order: mapper, SetAsViewed, LoadNotifications,
    // error mapper, then updater. A provider that throws stops the later ones from running. A null
    // from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotificationPresenter(mapperProvider.get(), setAsViewedProvider.get(), loadNotificationsProvider.get(), errorMapperProvider.get(), notificationUpdaterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationPresenter> create(NotificationModule module, Provider<NotificationMapper> mapperProvider, Provider<SetAsViewed> setAsViewedProvider, Provider<LoadNotifications> loadNotificationsProvider, Provider<NotificationErrorMapper> errorMapperProvider, Provider<NotificationUpdater> notificationUpdaterProvider) {  
    return new NotificationModule_ProvideNotificationPresenterFactory(module, mapperProvider, setAsViewedProvider, loadNotificationsProvider, errorMapperProvider, notificationUpdaterProvider);
  }
}

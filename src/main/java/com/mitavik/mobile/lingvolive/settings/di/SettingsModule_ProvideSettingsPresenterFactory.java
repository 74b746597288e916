/*
 * Builds the real settings presenter on each get. It pulls the mapper, auth data, profile and
 * notification updater from their providers and passes them to the module, and it throws
 * NullPointerException on a null result. The component wraps it in DoubleCheck, so the presenter
 * is built once for each component.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsPresenterFactory
    implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  private final Provider<SettingsMapper> mapperProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<NotificationUpdater> notificationUpdaterProvider;

  public SettingsModule_ProvideSettingsPresenterFactory(
      SettingsModule module,
      Provider<SettingsMapper> mapperProvider,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider,
      Provider<NotificationUpdater> notificationUpdaterProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.authDataProvider = authDataProvider;
    this.profileProvider = profileProvider;
    this.notificationUpdaterProvider = notificationUpdaterProvider;
  }

  @Override
  public SettingsPresenter get() {
    // The arguments follow the module's parameter order: mapper, auth data, profile, notification
    // updater. All four types differ, so a swap would not compile.
    return Preconditions.checkNotNull(
        module.provideSettingsPresenter(
            mapperProvider.get(),
            authDataProvider.get(),
            profileProvider.get(),
            notificationUpdaterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same parameters in the same order as the constructor; the component passes its
   * providers in this order.
   */
  public static Factory<SettingsPresenter> create(
      SettingsModule module,
      Provider<SettingsMapper> mapperProvider,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider,
      Provider<NotificationUpdater> notificationUpdaterProvider) {
    return new SettingsModule_ProvideSettingsPresenterFactory(
        module, mapperProvider, authDataProvider, profileProvider, notificationUpdaterProvider);
  }
}

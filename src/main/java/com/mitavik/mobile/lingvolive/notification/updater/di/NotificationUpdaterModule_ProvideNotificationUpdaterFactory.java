/*
 * Lets Dagger build the NotificationUpdater. On each get(), it pulls the API, the Profile and the
 * AuthData from their providers and passes them to the module's provideNotificationUpdater. This
 * factory applies no caching itself, so one shared updater depends on the singleton scope being
 * enforced around it.
 */
package com.mitavik.mobile.lingvolive.notification.updater.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdaterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationUpdaterModule_ProvideNotificationUpdaterFactory
    implements Factory<NotificationUpdater> {
  private final NotificationUpdaterModule module;
  private final Provider<NotificationUpdaterApi> apiProvider;
  private final Provider<Profile> profileProvider;
  private final Provider<AuthData> authDataProvider;

  public NotificationUpdaterModule_ProvideNotificationUpdaterFactory(
      NotificationUpdaterModule module,
      Provider<NotificationUpdaterApi> apiProvider,
      Provider<Profile> profileProvider,
      Provider<AuthData> authDataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.profileProvider = profileProvider;
    this.authDataProvider = authDataProvider;
  }

  /**
   * The dependencies are resolved in argument order, so building the API happens before the
   * profile and auth data are fetched. A null result throws a NullPointerException with the
   * message shown.
   */
  @Override
  public NotificationUpdater get() {
    return Preconditions.checkNotNull(
        module.provideNotificationUpdater(
            apiProvider.get(), profileProvider.get(), authDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that stores the module and its three providers. Nothing is resolved until
   * get() is called.
   */
  public static Factory<NotificationUpdater> create(
      NotificationUpdaterModule module,
      Provider<NotificationUpdaterApi> apiProvider,
      Provider<Profile> profileProvider,
      Provider<AuthData> authDataProvider) {
    return new NotificationUpdaterModule_ProvideNotificationUpdaterFactory(
        module, apiProvider, profileProvider, authDataProvider);
  }
}

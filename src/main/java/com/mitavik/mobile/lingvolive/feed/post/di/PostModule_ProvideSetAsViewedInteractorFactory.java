/*
 * Supplies a SetAsViewed interactor built by PostModule.provideSetAsViewedInteractor from AuthData
 * and a NotificationApi. Each comes from its own provider and is resolved only when get runs. The
 * result feeds the note presenter factory, so a failure in either provider here also stops
 * presenter construction.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideSetAsViewedInteractorFactory
    implements Factory<SetAsViewed> {
  private final PostModule module;

  private final Provider<AuthData> authDataProvider;

  private final Provider<NotificationApi> apiProvider;

  public PostModule_ProvideSetAsViewedInteractorFactory(
      PostModule module,
      Provider<AuthData> authDataProvider,
      Provider<NotificationApi> apiProvider) {
    this.module = module;
    this.authDataProvider = authDataProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SetAsViewed get() {
    return Preconditions.checkNotNull(
        module.provideSetAsViewedInteractor(authDataProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments follow the constructor's order: module, auth data provider, then API provider.
   */
  public static Factory<SetAsViewed> create(
      PostModule module,
      Provider<AuthData> authDataProvider,
      Provider<NotificationApi> apiProvider) {
    return new PostModule_ProvideSetAsViewedInteractorFactory(module, authDataProvider, apiProvider);
  }
}

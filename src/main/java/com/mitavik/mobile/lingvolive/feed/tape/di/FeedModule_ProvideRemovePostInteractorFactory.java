/*
 * Dagger Factory that builds a RemovePostInteractor by passing the posts API from its provider to
 * FeedModule.provideRemovePostInteractor.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideRemovePostInteractorFactory implements Factory<RemovePostInteractor> {
  private final FeedModule module;

  private final Provider<LingvoLivePostsApi> apiProvider;

  public FeedModule_ProvideRemovePostInteractorFactory(
      FeedModule module,
      Provider<LingvoLivePostsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemovePostInteractor get() {
    // apiProvider is asked again on every call, so whether the API is shared depends on how that
    // provider is scoped. A null interactor from the module makes checkNotNull throw with this
    // message.
    return Preconditions.checkNotNull(
        module.provideRemovePostInteractor(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemovePostInteractor> create(
      FeedModule module,
      Provider<LingvoLivePostsApi> apiProvider) {
    return new FeedModule_ProvideRemovePostInteractorFactory(module, apiProvider);
  }
}

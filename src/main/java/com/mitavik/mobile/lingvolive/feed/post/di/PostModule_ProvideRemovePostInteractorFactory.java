/*
 * Supplies a RemovePostInteractor by giving a LingvoLivePostsApi from its provider to
 * PostModule.provideRemovePostInteractor. The module and provider are kept as-is and touched only
 * inside get.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideRemovePostInteractorFactory
    implements Factory<RemovePostInteractor> {
  private final PostModule module;

  private final Provider<LingvoLivePostsApi> apiProvider;

  public PostModule_ProvideRemovePostInteractorFactory(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RemovePostInteractor get() {
    return Preconditions.checkNotNull(
        module.provideRemovePostInteractor(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor with the same two arguments.
   */
  public static Factory<RemovePostInteractor> create(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    return new PostModule_ProvideRemovePostInteractorFactory(module, apiProvider);
  }
}

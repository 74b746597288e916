/*
 * Supplies a ComplaintInteractor by passing a LingvoLivePostsApi from its provider to
 * PostModule.provideComplaintInteractor. The module and provider are stored at construction and
 * used only when get is called.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideComplaintInteractorFactory
    implements Factory<ComplaintInteractor> {
  private final PostModule module;

  private final Provider<LingvoLivePostsApi> apiProvider;

  public PostModule_ProvideComplaintInteractorFactory(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ComplaintInteractor get() {
    return Preconditions.checkNotNull(
        module.provideComplaintInteractor(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor and kept free of side effects.
   */
  public static Factory<ComplaintInteractor> create(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    return new PostModule_ProvideComplaintInteractorFactory(module, apiProvider);
  }
}

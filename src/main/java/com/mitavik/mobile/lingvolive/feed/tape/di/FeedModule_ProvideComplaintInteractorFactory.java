/*
 * Dagger Factory that builds a ComplaintInteractor by taking the posts API from its provider and
 * handing it to FeedModule.provideComplaintInteractor.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideComplaintInteractorFactory implements Factory<ComplaintInteractor> {
  private final FeedModule module;

  private final Provider<LingvoLivePostsApi> apiProvider;

  public FeedModule_ProvideComplaintInteractorFactory(
      FeedModule module,
      Provider<LingvoLivePostsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ComplaintInteractor get() {
    // Each call asks apiProvider again and builds a fresh interactor. A null from the module makes
    // checkNotNull throw instead of handing null to the graph.
    return Preconditions.checkNotNull(
        module.provideComplaintInteractor(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComplaintInteractor> create(
      FeedModule module,
      Provider<LingvoLivePostsApi> apiProvider) {
    return new FeedModule_ProvideComplaintInteractorFactory(module, apiProvider);
  }
}

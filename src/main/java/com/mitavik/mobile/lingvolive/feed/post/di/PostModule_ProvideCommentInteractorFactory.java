/*
 * Supplies a CommentInteractor by resolving a LingvoLivePostsApi from its provider and passing it
 * to PostModule.provideCommentInteractor. The constructor and create only keep references; all
 * resolution is deferred to get.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.interactor.CommentInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideCommentInteractorFactory
    implements Factory<CommentInteractor> {
  private final PostModule module;

  private final Provider<LingvoLivePostsApi> apiProvider;

  public PostModule_ProvideCommentInteractorFactory(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CommentInteractor get() {
    return Preconditions.checkNotNull(
        module.provideCommentInteractor(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory from the same two arguments as the constructor, without touching either.
   */
  public static Factory<CommentInteractor> create(
      PostModule module, Provider<LingvoLivePostsApi> apiProvider) {
    return new PostModule_ProvideCommentInteractorFactory(module, apiProvider);
  }
}

/*
 * Supplies a PostPresenter through PostModule.provideCommunicationBus, which takes a PostPresenter
 * and a PostViewState from two providers. The incoming presenter provider is a separate input from
 * the value this factory yields, so whatever the module does with that presenter decides what
 * callers get. Nothing is resolved before get.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel.PostViewState;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideCommunicationBusFactory
    implements Factory<PostPresenter> {
  private final PostModule module;

  /**
   * Source of the presenter handed to the module, as distinct from the object this factory
   * returns.
   */
  private final Provider<PostPresenter> presenterProvider;

  private final Provider<PostViewState> viewStateProvider;

  public PostModule_ProvideCommunicationBusFactory(
      PostModule module,
      Provider<PostPresenter> presenterProvider,
      Provider<PostViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public PostPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same three inputs, in the same order, as the constructor.
   */
  public static Factory<PostPresenter> create(
      PostModule module,
      Provider<PostPresenter> presenterProvider,
      Provider<PostViewState> viewStateProvider) {
    return new PostModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}

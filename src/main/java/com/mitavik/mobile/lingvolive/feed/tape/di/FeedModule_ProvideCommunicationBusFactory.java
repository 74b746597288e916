/*
 * Dagger Factory for the unqualified FeedPresenter binding. On each get() it pulls the named
 * presenter and the FeedViewState from their providers and passes both to
 * FeedModule.provideCommunicationBus.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideCommunicationBusFactory implements Factory<FeedPresenter> {
  private final FeedModule module;

  private final Provider<FeedPresenter> presenterProvider;

  private final Provider<FeedViewState> viewStateProvider;

  public FeedModule_ProvideCommunicationBusFactory(
      FeedModule module,
      Provider<FeedPresenter> presenterProvider,
      Provider<FeedViewState> viewStateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public FeedPresenter get() {
    // Nothing is cached here, so every call builds a new bus. If the module returns null,
    // checkNotNull throws a NullPointerException carrying this message rather than passing null
    // on.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedPresenter> create(
      FeedModule module,
      Provider<FeedPresenter> presenterProvider,
      Provider<FeedViewState> viewStateProvider) {
    return new FeedModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}

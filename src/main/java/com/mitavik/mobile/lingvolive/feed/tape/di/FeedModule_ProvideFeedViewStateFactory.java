/*
 * Dagger Factory that builds a FeedViewState by passing the ViewStateStorage from its provider to
 * FeedModule.provideFeedViewState.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideFeedViewStateFactory implements Factory<FeedViewState> {
  private final FeedModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public FeedModule_ProvideFeedViewStateFactory(
      FeedModule module,
      Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public FeedViewState get() {
    // The storage is resolved first, which may create the file-backed storage for the "Feed" path.
    // Every call yields a new view state, and a null from the module is turned into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFeedViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedViewState> create(
      FeedModule module,
      Provider<ViewStateStorage> storageProvider) {
    return new FeedModule_ProvideFeedViewStateFactory(module, storageProvider);
  }
}

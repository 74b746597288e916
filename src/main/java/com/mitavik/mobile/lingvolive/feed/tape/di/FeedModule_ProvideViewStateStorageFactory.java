/*
 * Dagger Factory that builds the ViewStateStorage from the Context its provider returns, through
 * FeedModule.provideViewStateStorage.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
  private final FeedModule module;

  private final Provider<Context> contextProvider;

  public FeedModule_ProvideViewStateStorageFactory(
      FeedModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    // The module derives the storage path from this context and the name "Feed". Each call builds
    // a new storage object, and a null from the module makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(
      FeedModule module,
      Provider<Context> contextProvider) {
    return new FeedModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

/*
 * Supplies the ViewStateStorage that the post view-state factory depends on, by passing an Android
 * Context from its provider to PostModule.provideViewStateStorage. Only references are held until
 * get is called.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvideViewStateStorageFactory
    implements Factory<ViewStateStorage> {
  private final PostModule module;

  private final Provider<Context> contextProvider;

  public PostModule_ProvideViewStateStorageFactory(
      PostModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, with no eager resolution.
   */
  public static Factory<ViewStateStorage> create(
      PostModule module, Provider<Context> contextProvider) {
    return new PostModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

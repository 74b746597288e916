/*
 * Supplies a PostViewState by passing a ViewStateStorage from its provider to
 * PostModule.providePostViewState. The storage provider stands in front of the view-state-storage
 * factory, which itself needs an Android Context. Construction stores references only, and
 * resolution happens per get call.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.feed.post.ui.ui.viewmodel.PostViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostModule_ProvidePostViewStateFactory implements Factory<PostViewState> {
  private final PostModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public PostModule_ProvidePostViewStateFactory(
      PostModule module, Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public PostViewState get() {
    return Preconditions.checkNotNull(
        module.providePostViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same inputs as the constructor; resolves nothing eagerly.
   */
  public static Factory<PostViewState> create(
      PostModule module, Provider<ViewStateStorage> storageProvider) {
    return new PostModule_ProvidePostViewStateFactory(module, storageProvider);
  }
}

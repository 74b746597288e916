/*
 * Factory for the file-backed view-state storage. get() takes the Context from its provider, which
 * the component backs with Graph, and passes it to the module. A null result fails with a
 * NullPointerException.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannersModule_ProvideViewStateStorageFactory
    implements Factory<ViewStateStorage> {
  private final BannersModule module;

  private final Provider<Context> contextProvider;

  public BannersModule_ProvideViewStateStorageFactory(BannersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    return Preconditions.checkNotNull(module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(BannersModule module,
      Provider<Context> contextProvider) {
    return new BannersModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

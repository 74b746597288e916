/*
 * Factory for the banners view state. get() resolves the view-state storage and passes it to the
 * module, so the storage is built before the view state that uses it. A null result fails with a
 * NullPointerException.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannersModule_ProvideBannersViewStateFactory
    implements Factory<BannersViewState> {
  private final BannersModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public BannersModule_ProvideBannersViewStateFactory(BannersModule module,
      Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public BannersViewState get() {
    return Preconditions.checkNotNull(module.provideBannersViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BannersViewState> create(BannersModule module,
      Provider<ViewStateStorage> storageProvider) {
    return new BannersModule_ProvideBannersViewStateFactory(module, storageProvider);
  }
}

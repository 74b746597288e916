/*
 * Dagger factory for the plus-post view state. get fetches storage from storageProvider, which in
 * DaggerPlusPostComponent is the memoized file storage, and builds the view state from it through
 * PlusPostModule, throwing NullPointerException on a null result. Because both layers are memoized
 * there, each component has one view state on one storage.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.viewmodel.PlusPostViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlusPostModule_ProvidePlusPostViewStateFactory implements Factory<PlusPostViewState> {
  private final PlusPostModule module;
  private final Provider<ViewStateStorage> storageProvider;

  public PlusPostModule_ProvidePlusPostViewStateFactory(PlusPostModule module, Provider<ViewStateStorage> storageProvider) {  
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public PlusPostViewState get() {  
    return Preconditions.checkNotNull(
        module.providePlusPostViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlusPostViewState> create(PlusPostModule module, Provider<ViewStateStorage> storageProvider) {  
    return new PlusPostModule_ProvidePlusPostViewStateFactory(module, storageProvider);
  }
}

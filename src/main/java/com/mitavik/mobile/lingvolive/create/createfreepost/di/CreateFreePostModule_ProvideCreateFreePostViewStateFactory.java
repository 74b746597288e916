/*
 * Produces the screen's view state by passing the ViewStateStorage from its provider into the
 * module method. The storage is fetched when get() runs, not when the factory is built, so
 * constructing the factory creates no storage. Under the component's caching, the storage and the
 * view state are each made once per component.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFreePostModule_ProvideCreateFreePostViewStateFactory implements Factory<CreateFreePostViewState> {
  private final CreateFreePostModule module;
  private final Provider<ViewStateStorage> storageProvider;

  public CreateFreePostModule_ProvideCreateFreePostViewStateFactory(CreateFreePostModule module, Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public CreateFreePostViewState get() {
    // A null view state from the module method fails here with a NullPointerException instead of
    // reaching the bus.
    return Preconditions.checkNotNull(
        module.provideCreateFreePostViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateFreePostViewState> create(CreateFreePostModule module, Provider<ViewStateStorage> storageProvider) {
    return new CreateFreePostModule_ProvideCreateFreePostViewStateFactory(module, storageProvider);
  }
}

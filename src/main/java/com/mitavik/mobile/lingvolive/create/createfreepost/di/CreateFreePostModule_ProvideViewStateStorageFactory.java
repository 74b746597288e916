/*
 * Creates a file-backed ViewStateStorage for the screen from the Context supplied at get() time,
 * through provideViewStateStorage. Each call makes a new storage object, so sharing one per
 * component relies on the DoubleCheck wrapper applied in the component.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFreePostModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
  private final CreateFreePostModule module;
  private final Provider<Context> contextProvider;

  public CreateFreePostModule_ProvideViewStateStorageFactory(CreateFreePostModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    // The Context provider is read on every call, and a null storage becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(CreateFreePostModule module, Provider<Context> contextProvider) {
    return new CreateFreePostModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

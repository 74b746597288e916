/*
 * Dagger factory for the view-state storage. get asks contextProvider for a Context, which the
 * component takes from the parent Graph and null-checks, passes it to
 * PlusPostModule.provideViewStateStorage and rejects a null storage. The component memoizes this
 * factory, so the context is requested and the storage created only once per component.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlusPostModule_ProvideViewStateStorageFactory implements Factory<ViewStateStorage> {
  private final PlusPostModule module;
  private final Provider<Context> contextProvider;

  public PlusPostModule_ProvideViewStateStorageFactory(PlusPostModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {  
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(PlusPostModule module, Provider<Context> contextProvider) {  
    return new PlusPostModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

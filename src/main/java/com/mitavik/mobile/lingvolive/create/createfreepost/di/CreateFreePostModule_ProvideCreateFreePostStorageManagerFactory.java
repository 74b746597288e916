/*
 * Creates the screen's storage manager from the Context its provider returns at get() time,
 * delegating to the module method that wraps a named StorageImpl. Each get() yields a new manager.
 * The component's DoubleCheck wrapper is what limits it to one per fragment component.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.CreateFreePostStorageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateFreePostModule_ProvideCreateFreePostStorageManagerFactory implements Factory<CreateFreePostStorageManager> {
  private final CreateFreePostModule module;
  private final Provider<Context> contextProvider;

  public CreateFreePostModule_ProvideCreateFreePostStorageManagerFactory(CreateFreePostModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateFreePostStorageManager get() {
    // The Context is fetched from its provider on every call, not stored in the factory.
    return Preconditions.checkNotNull(
        module.provideCreateFreePostStorageManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateFreePostStorageManager> create(CreateFreePostModule module, Provider<Context> contextProvider) {
    return new CreateFreePostModule_ProvideCreateFreePostStorageManagerFactory(module, contextProvider);
  }
}

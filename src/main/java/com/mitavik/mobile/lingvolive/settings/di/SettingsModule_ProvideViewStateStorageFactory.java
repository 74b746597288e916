/*
 * Creates the file-backed view-state storage: on each get it takes a context from its provider and
 * passes it to the module, and it rejects a null result.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideViewStateStorageFactory
    implements Factory<ViewStateStorage> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvideViewStateStorageFactory(
      SettingsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    // In the component the context provider is not cached and asks Graph each time, but this
    // factory is cached, so it runs once per component.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}

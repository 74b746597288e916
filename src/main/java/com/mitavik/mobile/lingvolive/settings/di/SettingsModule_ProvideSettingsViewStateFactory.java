/*
 * Produces a settings view state on each get by giving the module the storage from its provider. A
 * null result throws NullPointerException with the message.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsViewStateFactory
    implements Factory<SettingsViewState> {
  private final SettingsModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public SettingsModule_ProvideSettingsViewStateFactory(
      SettingsModule module, Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public SettingsViewState get() {
    // The storage provider is asked on each call, so any sharing of storage must come from that
    // provider, as the component's DoubleCheck wrapper provides.
    return Preconditions.checkNotNull(
        module.provideSettingsViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsViewState> create(
      SettingsModule module, Provider<ViewStateStorage> storageProvider) {
    return new SettingsModule_ProvideSettingsViewStateFactory(module, storageProvider);
  }
}

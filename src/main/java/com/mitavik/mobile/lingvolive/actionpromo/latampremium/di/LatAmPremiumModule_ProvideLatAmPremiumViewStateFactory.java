/*
 * Creates the view state from the view-state storage provider via
 * LatAmPremiumModule.provideLatAmPremiumViewState and checks that the result is not null. It
 * stores only its constructor arguments.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LatAmPremiumModule_ProvideLatAmPremiumViewStateFactory
    implements Factory<LatAmPremiumViewState> {
  private final LatAmPremiumModule module;

  private final Provider<ViewStateStorage> storageProvider;

  public LatAmPremiumModule_ProvideLatAmPremiumViewStateFactory(
      LatAmPremiumModule module, Provider<ViewStateStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public LatAmPremiumViewState get() {
    // Each call reads the storage provider first. In the component that provider is cached, so
    // every view state built there shares one storage.
    return Preconditions.checkNotNull(
        module.provideLatAmPremiumViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LatAmPremiumViewState> create(
      LatAmPremiumModule module, Provider<ViewStateStorage> storageProvider) {
    return new LatAmPremiumModule_ProvideLatAmPremiumViewStateFactory(module, storageProvider);
  }
}

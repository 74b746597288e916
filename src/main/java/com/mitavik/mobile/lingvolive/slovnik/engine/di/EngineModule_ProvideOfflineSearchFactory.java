/*
 * Dagger factory that builds an OfflineSearch by passing the EngineObservable from
 * observableProvider to EngineModule.provideOfflineSearch.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.di;

import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EngineModule_ProvideOfflineSearchFactory implements Factory<OfflineSearch> {
  private final EngineModule module;
  private final Provider<EngineObservable> observableProvider;

  public EngineModule_ProvideOfflineSearchFactory(EngineModule module, Provider<EngineObservable> observableProvider) {
    this.module = module;
    this.observableProvider = observableProvider;
  }

  @Override
  public OfflineSearch get() {
    // The EngineObservable comes from its provider on each call. A null result from the module
    // throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideOfflineSearch(observableProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring this factory into a component; it only stores the module and the
   * provider.
   */
  public static Factory<OfflineSearch> create(EngineModule module, Provider<EngineObservable> observableProvider) {
    return new EngineModule_ProvideOfflineSearchFactory(module, observableProvider);
  }
}

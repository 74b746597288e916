/*
 * Dagger factory for the ApiUpgradeEventProducer binding: each get fetches a manager from
 * managerProvider and passes it to the module's provider method. The factory keeps no instance of
 * its own, so any singleton caching has to come from whatever wraps managerProvider or this
 * factory.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveApiVersionModule_ProvideApiUpgradeEventProducerFactory
    implements Factory<ApiUpgradeEventProducer> {
  private final LingvoLiveApiVersionModule module;
  private final Provider<ApiUpgradeManager> managerProvider;

  public LingvoLiveApiVersionModule_ProvideApiUpgradeEventProducerFactory(
      LingvoLiveApiVersionModule module, Provider<ApiUpgradeManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ApiUpgradeEventProducer get() {
    // Throws with this message if the module returns null, since the method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideApiUpgradeEventProducer(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that simply calls the constructor.
   */
  public static Factory<ApiUpgradeEventProducer> create(
      LingvoLiveApiVersionModule module, Provider<ApiUpgradeManager> managerProvider) {
    return new LingvoLiveApiVersionModule_ProvideApiUpgradeEventProducerFactory(
        module, managerProvider);
  }
}

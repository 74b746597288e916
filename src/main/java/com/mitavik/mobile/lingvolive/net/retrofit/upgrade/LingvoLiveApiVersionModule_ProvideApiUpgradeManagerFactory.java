/*
 * Dagger factory for ApiUpgradeManager: each get calls the module's provider method, which builds
 * a new manager, so sharing one instance depends on a caching wrapper around this factory.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveApiVersionModule_ProvideApiUpgradeManagerFactory
    implements Factory<ApiUpgradeManager> {
  private final LingvoLiveApiVersionModule module;

  public LingvoLiveApiVersionModule_ProvideApiUpgradeManagerFactory(
      LingvoLiveApiVersionModule module) {
    this.module = module;
  }

  @Override
  public ApiUpgradeManager get() {
    // Throws with this message if the module returns null, since the method is not marked
    // @Nullable.
    return Preconditions.checkNotNull(
        module.provideApiUpgradeManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiUpgradeManager> create(LingvoLiveApiVersionModule module) {
    return new LingvoLiveApiVersionModule_ProvideApiUpgradeManagerFactory(module);
  }
}

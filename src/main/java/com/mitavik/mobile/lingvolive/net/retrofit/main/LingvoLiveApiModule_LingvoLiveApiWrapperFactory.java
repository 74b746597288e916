/*
 * Dagger Factory that supplies LingvoLiveApiWrapper by passing an API taken from its provider to
 * the module's lingvoLiveApiWrapper, rejecting a null result.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveApiModule_LingvoLiveApiWrapperFactory implements Factory<LingvoLiveApiWrapper> {
  private final LingvoLiveApiModule module;
  private final Provider<LingvoLiveApi> apiProvider;

  public LingvoLiveApiModule_LingvoLiveApiWrapperFactory(LingvoLiveApiModule module, Provider<LingvoLiveApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoLiveApiWrapper get() {
    // Each get() asks apiProvider and the module afresh, since this class keeps no instance
    // itself; checkNotNull throws with the given message if the module returns null.
    return Preconditions.checkNotNull(module.lingvoLiveApiWrapper(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation, equivalent to calling the constructor.
   */
  public static Factory<LingvoLiveApiWrapper> create(LingvoLiveApiModule module, Provider<LingvoLiveApi> apiProvider) {
    return new LingvoLiveApiModule_LingvoLiveApiWrapperFactory(module, apiProvider);
  }
}

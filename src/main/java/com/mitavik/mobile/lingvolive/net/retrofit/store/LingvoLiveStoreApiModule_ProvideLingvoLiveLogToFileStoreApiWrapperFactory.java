/*
 * Dagger factory for the logging wrapper: each get() resolves the store API from the provider,
 * passes it to the module's logging-wrapper method and rejects a null result with a
 * NullPointerException.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreApiModule_ProvideLingvoLiveLogToFileStoreApiWrapperFactory implements Factory<LingvoLiveStoreApiWrapper> {
  private final LingvoLiveStoreApiModule module;
  /**
   * Unqualified type; which binding backs it is decided by the caller of create.
   */
  private final Provider<LingvoLiveStoreApi> apiProvider;

  public LingvoLiveStoreApiModule_ProvideLingvoLiveLogToFileStoreApiWrapperFactory(LingvoLiveStoreApiModule module,
      Provider<LingvoLiveStoreApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoLiveStoreApiWrapper get() {
    return Preconditions.checkNotNull(module.provideLingvoLiveLogToFileStoreApiWrapper(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveStoreApiWrapper> create(LingvoLiveStoreApiModule module,
      Provider<LingvoLiveStoreApi> apiProvider) {
    return new LingvoLiveStoreApiModule_ProvideLingvoLiveLogToFileStoreApiWrapperFactory(module, apiProvider);
  }
}

/*
 * Dagger factory for the default wrapper: each get() takes the store API from the provider, passes
 * it to the module's default-wrapper method, and a null return throws NullPointerException with
 * the given message.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiWrapperFactory implements Factory<LingvoLiveStoreApiWrapper> {
  private final LingvoLiveStoreApiModule module;
  private final Provider<LingvoLiveStoreApi> apiProvider;

  public LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiWrapperFactory(LingvoLiveStoreApiModule module,
      Provider<LingvoLiveStoreApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoLiveStoreApiWrapper get() {
    // A new two-layer wrapper is built on every call; the API instance is whatever the provider
    // returns.
    return Preconditions.checkNotNull(module.provideLingvoLiveStoreApiWrapper(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveStoreApiWrapper> create(LingvoLiveStoreApiModule module,
      Provider<LingvoLiveStoreApi> apiProvider) {
    return new LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiWrapperFactory(module, apiProvider);
  }
}

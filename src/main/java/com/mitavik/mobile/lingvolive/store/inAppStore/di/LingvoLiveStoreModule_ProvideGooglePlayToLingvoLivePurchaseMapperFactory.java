/*
 * Exposes LingvoLiveStoreModule.provideGooglePlayToLingvoLivePurchaseMapper as a Dagger Factory;
 * the mapper takes no dependencies, so the factory holds only the module and create() simply wraps
 * it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveStoreModule_ProvideGooglePlayToLingvoLivePurchaseMapperFactory implements Factory<GooglePlayToLingvoLivePurchaseMapper> {
  private final LingvoLiveStoreModule module;

  public LingvoLiveStoreModule_ProvideGooglePlayToLingvoLivePurchaseMapperFactory(LingvoLiveStoreModule module) {
    this.module = module;
  }

  @Override
  public GooglePlayToLingvoLivePurchaseMapper get() {
    // Calls the module on every get(), so each call may yield a new mapper; a null return throws
    // NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideGooglePlayToLingvoLivePurchaseMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePlayToLingvoLivePurchaseMapper> create(LingvoLiveStoreModule module) {
    return new LingvoLiveStoreModule_ProvideGooglePlayToLingvoLivePurchaseMapperFactory(module);
  }
}

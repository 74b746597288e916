/*
 * Dagger factory for the API logger: each get() calls the module's logger method again, so every
 * call yields a new InMemoryLogger, and a null result throws NullPointerException with the given
 * message.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveStoreApiModule_ProvideApiLoggerFactory implements Factory<CleanableHttpLogger<String>> {
  private final LingvoLiveStoreApiModule module;

  public LingvoLiveStoreApiModule_ProvideApiLoggerFactory(LingvoLiveStoreApiModule module) {
    this.module = module;
  }

  @Override
  public CleanableHttpLogger<String> get() {
    return Preconditions.checkNotNull(module.provideApiLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module must be non-null, or get() fails on first use.
   */
  public static Factory<CleanableHttpLogger<String>> create(LingvoLiveStoreApiModule module) {
    return new LingvoLiveStoreApiModule_ProvideApiLoggerFactory(module);
  }
}

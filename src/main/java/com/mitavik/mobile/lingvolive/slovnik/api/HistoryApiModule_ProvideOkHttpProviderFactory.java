/*
 * Dagger Factory for the history OkHttpProvider. get() calls
 * HistoryApiModule.provideOkHttpProvider, which makes a new FlavorSpecificOkHttpProvider on each
 * call, and rejects null with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryApiModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final HistoryApiModule module;

  public HistoryApiModule_ProvideOkHttpProviderFactory(HistoryApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory; it does the same as the constructor.
   */
  public static Factory<OkHttpProvider> create(HistoryApiModule module) {
    return new HistoryApiModule_ProvideOkHttpProviderFactory(module);
  }
}

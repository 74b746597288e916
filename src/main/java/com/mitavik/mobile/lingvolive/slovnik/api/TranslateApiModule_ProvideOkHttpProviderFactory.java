/*
 * Dagger Factory for the translation OkHttpProvider. get() calls
 * TranslateApiModule.provideOkHttpProvider, which makes a new FlavorSpecificOkHttpProvider on each
 * call, and rejects null with a NullPointerException.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TranslateApiModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final TranslateApiModule module;

  public TranslateApiModule_ProvideOkHttpProviderFactory(TranslateApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    return Preconditions.checkNotNull(module.provideOkHttpProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory; it does the same as the constructor.
   */
  public static Factory<OkHttpProvider> create(TranslateApiModule module) {
    return new TranslateApiModule_ProvideOkHttpProviderFactory(module);
  }
}

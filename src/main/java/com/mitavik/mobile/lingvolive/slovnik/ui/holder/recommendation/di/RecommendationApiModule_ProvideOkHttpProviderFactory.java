/*
 * Hands out the module's OkHttpProvider on each get() call and fails with a NullPointerException
 * if the module returns null. create() is a shorthand for the constructor.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendationApiModule_ProvideOkHttpProviderFactory implements Factory<OkHttpProvider> {
  private final RecommendationApiModule module;

  public RecommendationApiModule_ProvideOkHttpProviderFactory(RecommendationApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpProvider get() {
    // Nothing is cached here, so every get() creates a new FlavorSpecificOkHttpProvider through
    // the module.
    return Preconditions.checkNotNull(
        module.provideOkHttpProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpProvider> create(RecommendationApiModule module) {
    return new RecommendationApiModule_ProvideOkHttpProviderFactory(module);
  }
}

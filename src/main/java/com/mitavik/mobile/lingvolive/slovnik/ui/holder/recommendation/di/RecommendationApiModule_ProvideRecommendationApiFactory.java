/*
 * Produces a RecommendationApi by pulling Gson, the interceptor list and the OkHttpProvider from
 * their providers and passing them to the module's provideRecommendationApi. Nothing is cached in
 * this class, so each get() builds a new OkHttpClient and Retrofit instance.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.di;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class RecommendationApiModule_ProvideRecommendationApiFactory implements Factory<RecommendationApi> {
  private final RecommendationApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<OkHttpProvider> okHttpProvider;

  public RecommendationApiModule_ProvideRecommendationApiFactory(
      RecommendationApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public RecommendationApi get() {
    // The three providers are read in the order of the module's parameters. A null result becomes
    // a NullPointerException with the given message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideRecommendationApi(
            gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments in the same order.
   */
  public static Factory<RecommendationApi> create(
      RecommendationApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new RecommendationApiModule_ProvideRecommendationApiFactory(
        module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

/*
 * Adapts provideTutorCardsApi to Dagger's Factory: each get() pulls a Gson and an interceptor from
 * their providers, lets the module build the Retrofit API, and returns it. Caching is left to
 * whoever wraps this factory.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsApi;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreationTutorCardsModule_ProvideTutorCardsApiFactory implements Factory<CreationTutorCardsApi> {
  private final CreationTutorCardsModule module;
  private final Provider<Gson> gsonProvider;
  private final Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider;

  public CreationTutorCardsModule_ProvideTutorCardsApiFactory(CreationTutorCardsModule module, Provider<Gson> gsonProvider, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.lingvoLiveOkInterceptorProvider = lingvoLiveOkInterceptorProvider;
  }

  @Override
  public CreationTutorCardsApi get() {
    // Both dependencies are fetched on every call, and the module builds a new Retrofit instance
    // each time.
    CreationTutorCardsApi provided = module.provideTutorCardsApi(gsonProvider.get(), lingvoLiveOkInterceptorProvider.get());
    // Null from the module becomes a NullPointerException here instead of a null API.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreationTutorCardsApi> create(CreationTutorCardsModule module, Provider<Gson> gsonProvider, Provider<LingvoLiveOkInterceptor> lingvoLiveOkInterceptorProvider) {
    return new CreationTutorCardsModule_ProvideTutorCardsApiFactory(module, gsonProvider, lingvoLiveOkInterceptorProvider);
  }
}

/*
 * Dagger Factory that builds LingvoLiveTranslateApi. It resolves the Gson, interceptor-list and
 * OkHttpProvider providers and passes their values to
 * TranslateApiModule.provideLingvoLiveTranslateApi. The provider fields carry no @Named
 * qualifiers, so the caller of create() decides which named bindings feed them. Each get() builds
 * a fresh Retrofit instance and client, because nothing is cached here.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class TranslateApiModule_ProvideLingvoLiveTranslateApiFactory implements Factory<LingvoLiveTranslateApi> {
  private final TranslateApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  private final Provider<OkHttpProvider> okHttpProvider;

  public TranslateApiModule_ProvideLingvoLiveTranslateApiFactory(TranslateApiModule module, Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public LingvoLiveTranslateApi get() {
    // The three providers are resolved in argument order before the module method runs, and a null
    // result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLingvoLiveTranslateApi(gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveTranslateApi> create(TranslateApiModule module, Provider<Gson> gsonProvider, Provider<List<Interceptor>> interceptorsProvider, Provider<OkHttpProvider> okHttpProvider) {
    return new TranslateApiModule_ProvideLingvoLiveTranslateApiFactory(module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

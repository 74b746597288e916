/*
 * Supplies LingvoLiveCreateApi. Each get() takes Gson, the interceptor list and an OkHttpProvider
 * from their providers and passes them to CreateApiModule.provideLingvoLiveCreateApi, which builds
 * the Retrofit client. A null result from the module is turned into a NullPointerException by
 * Preconditions.checkNotNull.
 */
package com.mitavik.mobile.lingvolive.create.di;

import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CreateApiModule_ProvideLingvoLiveCreateApiFactory
    implements Factory<LingvoLiveCreateApi> {
  private final CreateApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  /**
   * Carries no qualifier itself; the "flavor" name lives on the module parameter, so whoever
   * builds this factory must pass the provider bound under that name.
   */
  private final Provider<OkHttpProvider> okHttpProvider;

  public CreateApiModule_ProvideLingvoLiveCreateApiFactory(
      CreateApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public LingvoLiveCreateApi get() {
    return Preconditions.checkNotNull(
        module.provideLingvoLiveCreateApi(
            gsonProvider.get(), interceptorsProvider.get(), okHttpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveCreateApi> create(
      CreateApiModule module,
      Provider<Gson> gsonProvider,
      Provider<List<Interceptor>> interceptorsProvider,
      Provider<OkHttpProvider> okHttpProvider) {
    return new CreateApiModule_ProvideLingvoLiveCreateApiFactory(
      module, gsonProvider, interceptorsProvider, okHttpProvider);
  }
}

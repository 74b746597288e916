/*
 * Supplies LingvoAndroidServerApi by taking Gson from gsonProvider and passing it to the module's
 * provideLingvoAndroidServerApi, and rejects a null result with a NullPointerException. get()
 * keeps no instance, so each call would build a fresh OkHttp client and Retrofit unless the caller
 * caches the result.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoAndroidServerApiModule_ProvideLingvoAndroidServerApiFactory implements Factory<LingvoAndroidServerApi> {
  private final LingvoAndroidServerApiModule module;
  private final Provider<Gson> gsonProvider;

  public LingvoAndroidServerApiModule_ProvideLingvoAndroidServerApiFactory(LingvoAndroidServerApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LingvoAndroidServerApi get() {
    return Preconditions.checkNotNull(
        module.provideLingvoAndroidServerApi(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<LingvoAndroidServerApi> create(LingvoAndroidServerApiModule module, Provider<Gson> gsonProvider) {
    return new LingvoAndroidServerApiModule_ProvideLingvoAndroidServerApiFactory(module, gsonProvider);
  }
}

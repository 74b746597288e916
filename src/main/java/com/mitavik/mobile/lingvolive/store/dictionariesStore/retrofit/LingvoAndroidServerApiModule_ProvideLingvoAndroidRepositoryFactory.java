/*
 * Supplies LingvoAndroidRepository by taking the API from apiProvider and passing it to the
 * module's provideLingvoAndroidRepository, which wraps it in a new LingvoAndroidDataSource. get()
 * keeps no instance, so every call builds another repository; a null result fails at once with a
 * NullPointerException carrying the quoted message.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoAndroidServerApiModule_ProvideLingvoAndroidRepositoryFactory implements Factory<LingvoAndroidRepository> {
  private final LingvoAndroidServerApiModule module;
  private final Provider<LingvoAndroidServerApi> apiProvider;

  public LingvoAndroidServerApiModule_ProvideLingvoAndroidRepositoryFactory(LingvoAndroidServerApiModule module, Provider<LingvoAndroidServerApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoAndroidRepository get() {
    return Preconditions.checkNotNull(
        module.provideLingvoAndroidRepository(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path, the same as calling the constructor with this module and provider.
   */
  public static Factory<LingvoAndroidRepository> create(LingvoAndroidServerApiModule module, Provider<LingvoAndroidServerApi> apiProvider) {
    return new LingvoAndroidServerApiModule_ProvideLingvoAndroidRepositoryFactory(module, apiProvider);
  }
}

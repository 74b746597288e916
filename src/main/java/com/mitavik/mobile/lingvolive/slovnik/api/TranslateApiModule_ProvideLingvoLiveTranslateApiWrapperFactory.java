/*
 * Dagger Factory for LingvoLiveTranslateApiWrapper. get() resolves a LingvoLiveTranslateApi from
 * its provider and passes it to TranslateApiModule.provideLingvoLiveTranslateApiWrapper, rejecting
 * a null result with a NullPointerException. Nothing is cached here, so each get() makes a new
 * wrapper whose direction is read again from stored LangData.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TranslateApiModule_ProvideLingvoLiveTranslateApiWrapperFactory implements Factory<LingvoLiveTranslateApiWrapper> {
  private final TranslateApiModule module;

  private final Provider<LingvoLiveTranslateApi> apiProvider;

  public TranslateApiModule_ProvideLingvoLiveTranslateApiWrapperFactory(TranslateApiModule module, Provider<LingvoLiveTranslateApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LingvoLiveTranslateApiWrapper get() {
    return Preconditions.checkNotNull(module.provideLingvoLiveTranslateApiWrapper(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LingvoLiveTranslateApiWrapper> create(TranslateApiModule module, Provider<LingvoLiveTranslateApi> apiProvider) {
    return new TranslateApiModule_ProvideLingvoLiveTranslateApiWrapperFactory(module, apiProvider);
  }
}

/*
 * Adapts LingvoLiveStoreModule.provideGetInAppsGooglePlayInteractor to Factory. The module method
 * needs no inputs, so only the module itself is kept.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveStoreModule_ProvideGetInAppsGooglePlayInteractorFactory
    implements Factory<GetAvailableInAppsGooglePlayUsecase> {
  private final LingvoLiveStoreModule module;

  public LingvoLiveStoreModule_ProvideGetInAppsGooglePlayInteractorFactory(
      LingvoLiveStoreModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module for a new base Google Play in-apps use case. A null result is
   * rejected with a NullPointerException that carries the message below.
   */
  @Override
  public GetAvailableInAppsGooglePlayUsecase get() {
    return Preconditions.checkNotNull(
        module.provideGetInAppsGooglePlayInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same as the constructor and takes only the module.
   */
  public static Factory<GetAvailableInAppsGooglePlayUsecase> create(
      LingvoLiveStoreModule module) {
    return new LingvoLiveStoreModule_ProvideGetInAppsGooglePlayInteractorFactory(module);
  }
}

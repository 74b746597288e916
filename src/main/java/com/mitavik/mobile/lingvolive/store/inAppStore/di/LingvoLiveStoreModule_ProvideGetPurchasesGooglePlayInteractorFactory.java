/*
 * Adapts LingvoLiveStoreModule.provideGetPurchasesGooglePlayInteractor to Factory. The module
 * method takes no inputs, so only the module instance is kept.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LingvoLiveStoreModule_ProvideGetPurchasesGooglePlayInteractorFactory implements Factory<GetPurchasesGooglePlayUsecase> {
  private final LingvoLiveStoreModule module;

  public LingvoLiveStoreModule_ProvideGetPurchasesGooglePlayInteractorFactory(
      LingvoLiveStoreModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module for a new base Google Play purchases use case. A null result is
   * rejected with a NullPointerException that carries the message below.
   */
  @Override
  public GetPurchasesGooglePlayUsecase get() {
    return Preconditions.checkNotNull(
        module.provideGetPurchasesGooglePlayInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same as the constructor and takes only the module.
   */
  public static Factory<GetPurchasesGooglePlayUsecase> create(
      LingvoLiveStoreModule module) {
    return new LingvoLiveStoreModule_ProvideGetPurchasesGooglePlayInteractorFactory(module);
  }
}

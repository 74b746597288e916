/*
 * Supplies a GetPurchasesGooglePlayUsecase to Dagger by delegating to
 * LingvoLiveStoreModule.provideGetPurchasesUpdateCacheGooglePlayInteractor. Each get() pulls a
 * StoreManager and a GetPurchasesGooglePlayUsecase from the two providers, passes them to the
 * module method and rejects a null result. create() wires the module and providers into a new
 * factory.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetPurchasesUpdateCacheGooglePlayInteractorFactory implements Factory<GetPurchasesGooglePlayUsecase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  /**
   * Input and output share the type GetPurchasesGooglePlayUsecase; whether the module returns this
   * instance or another one is decided inside the module method.
   */
  private final Provider<GetPurchasesGooglePlayUsecase> interactorProvider;

  public LingvoLiveStoreModule_ProvideGetPurchasesUpdateCacheGooglePlayInteractorFactory(LingvoLiveStoreModule module, Provider<StoreManager> storeManagerProvider, Provider<GetPurchasesGooglePlayUsecase> interactorProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GetPurchasesGooglePlayUsecase get() {
    return Preconditions.checkNotNull(
        module.provideGetPurchasesUpdateCacheGooglePlayInteractor(storeManagerProvider.get(), interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface type.
   */
  public static Factory<GetPurchasesGooglePlayUsecase> create(LingvoLiveStoreModule module, Provider<StoreManager> storeManagerProvider, Provider<GetPurchasesGooglePlayUsecase> interactorProvider) {
    return new LingvoLiveStoreModule_ProvideGetPurchasesUpdateCacheGooglePlayInteractorFactory(module, storeManagerProvider, interactorProvider);
  }
}

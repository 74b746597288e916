/*
 * Builds a GetPurchasesLingvoLiveUseCase for Dagger from a StoreManager and a
 * LingvoLiveStoreApiWrapper by calling
 * LingvoLiveStoreModule.provideLogToFileGetPurchasesLingvoLiveInteractor. The constructor only
 * stores the module and providers; no dependency is resolved until get() runs.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideLogToFileGetPurchasesLingvoLiveInteractorFactory implements Factory<GetPurchasesLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  /**
   * Supplies the store API wrapper that the use case receives, looked up afresh on each get().
   */
  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideLogToFileGetPurchasesLingvoLiveInteractorFactory(LingvoLiveStoreModule module, Provider<StoreManager> storeManagerProvider, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetPurchasesLingvoLiveUseCase get() {
    // Dependencies are fetched in parameter order, store manager then API, just before the module
    // call; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLogToFileGetPurchasesLingvoLiveInteractor(storeManagerProvider.get(), apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetPurchasesLingvoLiveUseCase> create(LingvoLiveStoreModule module, Provider<StoreManager> storeManagerProvider, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    return new LingvoLiveStoreModule_ProvideLogToFileGetPurchasesLingvoLiveInteractorFactory(module, storeManagerProvider, apiProvider);
  }
}

/*
 * Adapts LingvoLiveStoreModule.provideGetPurchasesLingvoLiveSilentInteractor to Factory. Every
 * get() resolves a StoreManager and an API wrapper, and the module builds a new Silent purchases
 * interactor from them.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveSilentInteractorFactory implements Factory<GetPurchasesLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  /**
   * The module method's parameter has no qualifier here, so the caller is expected to pass the
   * provider of the default API wrapper.
   */
  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveSilentInteractorFactory(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both providers are asked for a value on every call, so each result gets whatever they return
   * at that moment. A null module result throws a NullPointerException with the message below.
   */
  @Override
  public GetPurchasesLingvoLiveUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetPurchasesLingvoLiveSilentInteractor(
            storeManagerProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same as the constructor and takes the arguments in the same order.
   */
  public static Factory<GetPurchasesLingvoLiveUseCase> create(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    return new LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveSilentInteractorFactory(
        module, storeManagerProvider, apiProvider);
  }
}

/*
 * Adapts LingvoLiveStoreModule.provideGetAvailableInAppsInteractor to Dagger's Factory interface.
 * It keeps the module together with providers for the StoreManager and the API wrapper. Every
 * get() resolves both providers and hands the results to the module, which builds a new two-layer
 * in-apps use case.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetAvailableInAppsInteractorFactory implements Factory<GetAvailableInAppsLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideGetAvailableInAppsInteractorFactory(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both providers are asked for a value on every call. If the module returns null,
   * Preconditions.checkNotNull throws a NullPointerException with the message below, so the fault
   * shows up at injection time rather than later on use.
   */
  @Override
  public GetAvailableInAppsLingvoLiveUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetAvailableInAppsInteractor(
            storeManagerProvider.get(), apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same as the constructor and takes the arguments in the same order.
   */
  public static Factory<GetAvailableInAppsLingvoLiveUseCase> create(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    return new LingvoLiveStoreModule_ProvideGetAvailableInAppsInteractorFactory(
        module, storeManagerProvider, apiProvider);
  }
}

/*
 * Adapts LingvoLiveStoreModule.provideGetPurchasesLingvoLiveInteractor to Factory. Every get()
 * resolves a StoreManager and an API wrapper and passes them to the module. The same module method
 * is reached through the plain wrapper and the "log_to_file_wrapper" one, depending on which
 * apiProvider is supplied.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveInteractorFactory implements Factory<GetPurchasesLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveInteractorFactory(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both providers are asked for a value on every call. If the module returns null, a
   * NullPointerException with the message below is thrown instead of the null being passed on to
   * the injection site.
   */
  @Override
  public GetPurchasesLingvoLiveUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetPurchasesLingvoLiveInteractor(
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
    return new LingvoLiveStoreModule_ProvideGetPurchasesLingvoLiveInteractorFactory(
        module, storeManagerProvider, apiProvider);
  }
}

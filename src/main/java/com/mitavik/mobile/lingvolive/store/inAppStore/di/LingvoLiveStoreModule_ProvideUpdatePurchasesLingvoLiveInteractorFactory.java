/*
 * Wraps LingvoLiveStoreModule.provideUpdatePurchasesLingvoLiveInteractor as a Dagger Factory:
 * get() resolves the LingvoLiveStoreApiWrapper and lets the module build an
 * UpdatePurchasesLingvoLiveUseCase from it. The log-to-file factory takes the same input and
 * yields the same type through a different module method.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideUpdatePurchasesLingvoLiveInteractorFactory implements Factory<UpdatePurchasesLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideUpdatePurchasesLingvoLiveInteractorFactory(LingvoLiveStoreModule module, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdatePurchasesLingvoLiveUseCase get() {
    // A fresh API wrapper lookup and module call happen on each get(); a null use case throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdatePurchasesLingvoLiveInteractor(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdatePurchasesLingvoLiveUseCase> create(LingvoLiveStoreModule module, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    return new LingvoLiveStoreModule_ProvideUpdatePurchasesLingvoLiveInteractorFactory(module, apiProvider);
  }
}

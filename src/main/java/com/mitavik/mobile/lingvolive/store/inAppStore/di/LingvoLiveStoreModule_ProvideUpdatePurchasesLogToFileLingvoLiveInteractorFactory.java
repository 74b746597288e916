/*
 * Second source of UpdatePurchasesLingvoLiveUseCase: it takes the same LingvoLiveStoreApiWrapper
 * input as the plain update factory, but the use case is built by
 * provideUpdatePurchasesLogToFileLingvoLiveInteractor. Both share a type, so a consumer gets
 * whichever binding its provider was wired to through create().
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideUpdatePurchasesLogToFileLingvoLiveInteractorFactory implements Factory<UpdatePurchasesLingvoLiveUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<LingvoLiveStoreApiWrapper> apiProvider;

  public LingvoLiveStoreModule_ProvideUpdatePurchasesLogToFileLingvoLiveInteractorFactory(LingvoLiveStoreModule module, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdatePurchasesLingvoLiveUseCase get() {
    // Resolves the API wrapper on each call and forwards it to the module; any difference from the
    // plain variant lies in the module method, not in this class. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdatePurchasesLogToFileLingvoLiveInteractor(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdatePurchasesLingvoLiveUseCase> create(LingvoLiveStoreModule module, Provider<LingvoLiveStoreApiWrapper> apiProvider) {
    return new LingvoLiveStoreModule_ProvideUpdatePurchasesLogToFileLingvoLiveInteractorFactory(module, apiProvider);
  }
}

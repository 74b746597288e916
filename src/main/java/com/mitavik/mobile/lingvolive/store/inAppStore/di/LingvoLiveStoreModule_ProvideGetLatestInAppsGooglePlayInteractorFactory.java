/*
 * Adapts LingvoLiveStoreModule.provideGetLatestInAppsGooglePlayInteractor to Factory. Every get()
 * resolves a StoreManager and an inner in-apps use case, and the module wraps them in a new
 * cache-first interactor.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetLatestInAppsGooglePlayInteractorFactory
    implements Factory<GetAvailableInAppsGooglePlayUsecase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  /**
   * In the module, the matching parameter asks for the "get_purchases_gp" binding. This field does
   * not enforce that, so it depends on the provider the caller passes in.
   */
  private final Provider<GetAvailableInAppsGooglePlayUsecase> usecaseProvider;

  public LingvoLiveStoreModule_ProvideGetLatestInAppsGooglePlayInteractorFactory(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<GetAvailableInAppsGooglePlayUsecase> usecaseProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.usecaseProvider = usecaseProvider;
  }

  /**
   * Both providers are asked for a value on every call, so each result wraps whatever the inner
   * provider returns at that moment. A null module result throws a NullPointerException with the
   * message below.
   */
  @Override
  public GetAvailableInAppsGooglePlayUsecase get() {
    return Preconditions.checkNotNull(
        module.provideGetLatestInAppsGooglePlayInteractor(
            storeManagerProvider.get(), usecaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same as the constructor and takes the arguments in the same order.
   */
  public static Factory<GetAvailableInAppsGooglePlayUsecase> create(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<GetAvailableInAppsGooglePlayUsecase> usecaseProvider) {
    return new LingvoLiveStoreModule_ProvideGetLatestInAppsGooglePlayInteractorFactory(
        module, storeManagerProvider, usecaseProvider);
  }
}

/*
 * Adapts LingvoLiveStoreModule.provideGetInAppsGooglePlayUpdateCacheInteractor to Factory. Every
 * get() resolves a StoreManager and an inner in-apps use case, and the module wraps them in a new
 * update-cache interactor.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideGetInAppsGooglePlayUpdateCacheInteractorFactory
    implements Factory<GetAvailableInAppsGooglePlayUsecase> {
  private final LingvoLiveStoreModule module;

  private final Provider<StoreManager> storeManagerProvider;

  /**
   * In the module, the matching parameter asks for the "get_purchases_gp" binding. This field only
   * carries the type, so that qualifier is kept only if the caller passes the right provider.
   */
  private final Provider<GetAvailableInAppsGooglePlayUsecase> usecaseProvider;

  public LingvoLiveStoreModule_ProvideGetInAppsGooglePlayUpdateCacheInteractorFactory(
      LingvoLiveStoreModule module,
      Provider<StoreManager> storeManagerProvider,
      Provider<GetAvailableInAppsGooglePlayUsecase> usecaseProvider) {
    this.module = module;
    this.storeManagerProvider = storeManagerProvider;
    this.usecaseProvider = usecaseProvider;
  }

  /**
   * Both providers are asked for a value on every call, so with an unscoped inner binding each
   * wrapper gets a new inner use case. A null module result throws a NullPointerException with the
   * message below.
   */
  @Override
  public GetAvailableInAppsGooglePlayUsecase get() {
    return Preconditions.checkNotNull(
        module.provideGetInAppsGooglePlayUpdateCacheInteractor(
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
    return new LingvoLiveStoreModule_ProvideGetInAppsGooglePlayUpdateCacheInteractorFactory(
        module, storeManagerProvider, usecaseProvider);
  }
}

/*
 * Assembles a RestoreUserSubscriptionWithLogUseCase for Dagger by handing seven dependencies to
 * LingvoLiveStoreModule.provideRestoreUserSubscriptionWithLogInteractor: the user Profile, a
 * String HTTP logger, Google Play use cases for available in-apps and purchases, LingvoLive use
 * cases for updating and reading purchases, and the Google Play to LingvoLive purchase mapper. The
 * fields hold only Provider handles, so nothing is built until get(), and each get() resolves all
 * seven and calls the module once. All seven providers have distinct types, so mixing two of them
 * up in the constructor or create() is caught at compile time.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideRestoreUserSubscriptionWithLogInteractorFactory implements Factory<RestoreUserSubscriptionWithLogUseCase> {
  private final LingvoLiveStoreModule module;

  private final Provider<Profile> profileProvider;

  /**
   * Logger typed for String payloads; it is resolved on the same get() call as the Profile.
   */
  private final Provider<CleanableHttpLogger<String>> loggerProvider;

  private final Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider;

  private final Provider<GetPurchasesGooglePlayUsecase> mGetPurchasesUpdateCacheGooglePlayInteractorProvider;

  /**
   * Two module methods in this package produce UpdatePurchasesLingvoLiveUseCase, a plain one and a
   * log-to-file one; which of them backs this provider is decided by whoever calls create(), not
   * here.
   */
  private final Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesLogToFileInteractorProvider;

  /**
   * Only the Provider passed to create() decides which GetPurchasesLingvoLiveUseCase binding
   * reaches the module.
   */
  private final Provider<GetPurchasesLingvoLiveUseCase> mGetPurchasesLingvoLiveInteractorProvider;

  private final Provider<GooglePlayToLingvoLivePurchaseMapper> googlePlayToLingvoLivePurchaseMapperProvider;

  /**
   * Stores the eight arguments without calling any provider, so building the factory has no side
   * effects and a missing dependency surfaces only at get().
   */
  public LingvoLiveStoreModule_ProvideRestoreUserSubscriptionWithLogInteractorFactory(
      LingvoLiveStoreModule module, 
      Provider<Profile> profileProvider, 
      Provider<CleanableHttpLogger<String>> loggerProvider, 
      Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider, 
      Provider<GetPurchasesGooglePlayUsecase> mGetPurchasesUpdateCacheGooglePlayInteractorProvider, 
      Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesLogToFileInteractorProvider, 
      Provider<GetPurchasesLingvoLiveUseCase> mGetPurchasesLingvoLiveInteractorProvider, 
      Provider<GooglePlayToLingvoLivePurchaseMapper> googlePlayToLingvoLivePurchaseMapperProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.loggerProvider = loggerProvider;
    this.mAvailableInAppsGooglePlayInteractorProvider = mAvailableInAppsGooglePlayInteractorProvider;
    this.mGetPurchasesUpdateCacheGooglePlayInteractorProvider = mGetPurchasesUpdateCacheGooglePlayInteractorProvider;
    this.mUpdatePurchasesLogToFileInteractorProvider = mUpdatePurchasesLogToFileInteractorProvider;
    this.mGetPurchasesLingvoLiveInteractorProvider = mGetPurchasesLingvoLiveInteractorProvider;
    this.googlePlayToLingvoLivePurchaseMapperProvider = googlePlayToLingvoLivePurchaseMapperProvider;
  }

  @Override
  public RestoreUserSubscriptionWithLogUseCase get() {
    // Every get() resolves all seven providers afresh, left to right, before the module runs; if
    // any provider throws, the module is never called. A null from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideRestoreUserSubscriptionWithLogInteractor(profileProvider.get(), loggerProvider.get(), mAvailableInAppsGooglePlayInteractorProvider.get(), mGetPurchasesUpdateCacheGooglePlayInteractorProvider.get(), mUpdatePurchasesLogToFileInteractorProvider.get(), mGetPurchasesLingvoLiveInteractorProvider.get(), googlePlayToLingvoLivePurchaseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the Factory
   * interface, so callers need not name this concrete class.
   */
  public static Factory<RestoreUserSubscriptionWithLogUseCase> create(LingvoLiveStoreModule module, Provider<Profile> profileProvider, Provider<CleanableHttpLogger<String>> loggerProvider, Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider, Provider<GetPurchasesGooglePlayUsecase> mGetPurchasesUpdateCacheGooglePlayInteractorProvider, Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesLogToFileInteractorProvider, Provider<GetPurchasesLingvoLiveUseCase> mGetPurchasesLingvoLiveInteractorProvider, Provider<GooglePlayToLingvoLivePurchaseMapper> googlePlayToLingvoLivePurchaseMapperProvider) {
    return new LingvoLiveStoreModule_ProvideRestoreUserSubscriptionWithLogInteractorFactory(module, profileProvider, loggerProvider, mAvailableInAppsGooglePlayInteractorProvider, mGetPurchasesUpdateCacheGooglePlayInteractorProvider, mUpdatePurchasesLogToFileInteractorProvider, mGetPurchasesLingvoLiveInteractorProvider, googlePlayToLingvoLivePurchaseMapperProvider);
  }
}

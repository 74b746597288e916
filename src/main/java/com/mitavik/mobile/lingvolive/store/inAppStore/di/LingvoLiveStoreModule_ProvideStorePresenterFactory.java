/*
 * Produces the FullStorePresenter for Dagger by passing ten dependencies to
 * LingvoLiveStoreModule.provideStorePresenter: a BranchManager, LingvoLive use cases for available
 * in-apps, purchases and purchase updates, Google Play use cases for available in-apps and
 * purchases, the purchase mapper, and the restore-with-log use case. Several providers share a
 * type, so the constructor, create() and get() must keep the same positional order. A swap between
 * same-typed providers would hand the wrong use case to a parameter with no compile error. get()
 * resolves every provider afresh on each call and rejects a null presenter.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LingvoLiveStoreModule_ProvideStorePresenterFactory implements Factory<FullStorePresenter> {
  private final LingvoLiveStoreModule module;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<GetAvailableInAppsLingvoLiveUseCase> mAvailableInAppsLingvoLiveInteractorProvider;

  /**
   * First of two GetPurchasesLingvoLiveUseCase providers and the third module argument; since both
   * have the same type, only position tells it apart from the silent one.
   */
  private final Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveInteractorProvider;

  /**
   * Second GetPurchasesLingvoLiveUseCase and the fourth module argument; swapping it with the
   * field above in any of the three argument lists would still compile.
   */
  private final Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider;

  /**
   * Fifth module argument, sharing its type with the sixth, the latest-in-apps provider below;
   * only order distinguishes them.
   */
  private final Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider;

  /**
   * Sixth module argument; see the ordering rule on the field above.
   */
  private final Provider<GetAvailableInAppsGooglePlayUsecase> mGetLatestInAppsGooglePlayInteractorProvider;

  private final Provider<GooglePlayToLingvoLivePurchaseMapper> mGooglePlayToLingvoLivePurchaseMapperProvider;

  private final Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesInteractorProvider;

  private final Provider<GetPurchasesGooglePlayUsecase> mUserPurchasesGooglePlayInteractorProvider;

  /**
   * When backed by the restore factory in this package, resolving this provider builds a use case
   * from seven further dependencies on each get().
   */
  private final Provider<RestoreUserSubscriptionWithLogUseCase> restoreUserSubscriptionsWithLogInteractorProvider;

  /**
   * Only stores references: the module plus ten providers, in the same order as create() and the
   * module call.
   */
  public LingvoLiveStoreModule_ProvideStorePresenterFactory(LingvoLiveStoreModule module,
      Provider<BranchManager> branchManagerProvider,
      Provider<GetAvailableInAppsLingvoLiveUseCase> mAvailableInAppsLingvoLiveInteractorProvider,
      Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveInteractorProvider,
      Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider,
      Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider,
      Provider<GetAvailableInAppsGooglePlayUsecase> mGetLatestInAppsGooglePlayInteractorProvider,
      Provider<GooglePlayToLingvoLivePurchaseMapper> mGooglePlayToLingvoLivePurchaseMapperProvider,
      Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesInteractorProvider,
      Provider<GetPurchasesGooglePlayUsecase> mUserPurchasesGooglePlayInteractorProvider,
      Provider<RestoreUserSubscriptionWithLogUseCase> restoreUserSubscriptionsWithLogInteractorProvider) {
    this.module = module;
    this.branchManagerProvider = branchManagerProvider;
    this.mAvailableInAppsLingvoLiveInteractorProvider = mAvailableInAppsLingvoLiveInteractorProvider;
    this.mUserPurchasesUpdateCacheLingvoLiveInteractorProvider = mUserPurchasesUpdateCacheLingvoLiveInteractorProvider;
    this.mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider = mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider;
    this.mAvailableInAppsGooglePlayInteractorProvider = mAvailableInAppsGooglePlayInteractorProvider;
    this.mGetLatestInAppsGooglePlayInteractorProvider = mGetLatestInAppsGooglePlayInteractorProvider;
    this.mGooglePlayToLingvoLivePurchaseMapperProvider = mGooglePlayToLingvoLivePurchaseMapperProvider;
    this.mUpdatePurchasesInteractorProvider = mUpdatePurchasesInteractorProvider;
    this.mUserPurchasesGooglePlayInteractorProvider = mUserPurchasesGooglePlayInteractorProvider;
    this.restoreUserSubscriptionsWithLogInteractorProvider = restoreUserSubscriptionsWithLogInteractorProvider;
  }

  @Override
  public FullStorePresenter get() {
    // Ten provider calls run left to right before provideStorePresenter. This class keeps no
    // instance, so two get() calls give two presenters unless the module or the providers reuse
    // objects.
    return Preconditions.checkNotNull(
        module.provideStorePresenter(branchManagerProvider.get(), mAvailableInAppsLingvoLiveInteractorProvider.get(), mUserPurchasesUpdateCacheLingvoLiveInteractorProvider.get(), mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider.get(), mAvailableInAppsGooglePlayInteractorProvider.get(), mGetLatestInAppsGooglePlayInteractorProvider.get(), mGooglePlayToLingvoLivePurchaseMapperProvider.get(), mUpdatePurchasesInteractorProvider.get(), mUserPurchasesGooglePlayInteractorProvider.get(), restoreUserSubscriptionsWithLogInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Callers must pass the two GetPurchasesLingvoLiveUseCase and the two
   * GetAvailableInAppsGooglePlayUsecase providers in matching slots, because the compiler cannot
   * tell them apart.
   */
  public static Factory<FullStorePresenter> create(LingvoLiveStoreModule module, Provider<BranchManager> branchManagerProvider, Provider<GetAvailableInAppsLingvoLiveUseCase> mAvailableInAppsLingvoLiveInteractorProvider, Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveInteractorProvider, Provider<GetPurchasesLingvoLiveUseCase> mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider, Provider<GetAvailableInAppsGooglePlayUsecase> mAvailableInAppsGooglePlayInteractorProvider, Provider<GetAvailableInAppsGooglePlayUsecase> mGetLatestInAppsGooglePlayInteractorProvider, Provider<GooglePlayToLingvoLivePurchaseMapper> mGooglePlayToLingvoLivePurchaseMapperProvider, Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesInteractorProvider, Provider<GetPurchasesGooglePlayUsecase> mUserPurchasesGooglePlayInteractorProvider, Provider<RestoreUserSubscriptionWithLogUseCase> restoreUserSubscriptionsWithLogInteractorProvider) {
    return new LingvoLiveStoreModule_ProvideStorePresenterFactory(module, branchManagerProvider, mAvailableInAppsLingvoLiveInteractorProvider, mUserPurchasesUpdateCacheLingvoLiveInteractorProvider, mUserPurchasesUpdateCacheLingvoLiveSilentInteractorProvider, mAvailableInAppsGooglePlayInteractorProvider, mGetLatestInAppsGooglePlayInteractorProvider, mGooglePlayToLingvoLivePurchaseMapperProvider, mUpdatePurchasesInteractorProvider, mUserPurchasesGooglePlayInteractorProvider, restoreUserSubscriptionsWithLogInteractorProvider);
  }
}

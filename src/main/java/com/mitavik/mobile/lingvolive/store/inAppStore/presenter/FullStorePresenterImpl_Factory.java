/*
 * Builds FullStorePresenterImpl instances for Dagger. Each get() pulls one value from each
 * provider and passes them to the presenter constructor. It then runs the members injector on the
 * new object. The providers and the injector are held as fields and read on every call, so each
 * get() yields a separate presenter whose dependencies follow whatever scoping those providers
 * apply.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FullStorePresenterImpl_Factory implements Factory<FullStorePresenterImpl> {
  private Provider<UpdatePurchasesLingvoLiveUseCase> mUpdatePurchasesInteractorProvider;

  private Provider<GetPurchasesGooglePlayUsecase> mUserPurchasesGooglePlayInteractorProvider;

  private Provider<GetAvailableInAppsGooglePlayUsecase> getAvailableInAppsGooglePlayUsecaseProvider;

  private Provider<GetPurchasesLingvoLiveUseCase> getPurchasesLingvoLiveUseCaseProvider;

  private Provider<GetAvailableInAppsLingvoLiveUseCase> mAvailableInAppsLingvoLiveInteractorProvider;

  private Provider<RestoreUserSubscriptionWithLogUseCase>
      restoreUserSubscriptionsWithLogInteractorProvider;

  private Provider<GooglePlayToLingvoLivePurchaseMapper>
      mGooglePlayToLingvoLivePurchaseMapperProvider;

  private Provider<BranchManager> branchManagerProvider;

  /**
   * Runs after construction to fill the presenter's injected fields and methods.
   * MembersInjectors.injectMembers returns the same instance it was given, so get() returns the
   * fully injected presenter.
   */
  private MembersInjector<FullStorePresenterImpl> fullStorePresenterImplMembersInjector;

  @Override
  public FullStorePresenterImpl get() {
    // Arguments are passed by position, so their order must match the FullStorePresenterImpl
    // constructor's parameter order. Changing one side alone can feed values into the wrong
    // parameters, or stop the code compiling when the types differ.
    return MembersInjectors.injectMembers(
        fullStorePresenterImplMembersInjector,
        new FullStorePresenterImpl(
            branchManagerProvider.get(),
            mAvailableInAppsLingvoLiveInteractorProvider.get(),
            getPurchasesLingvoLiveUseCaseProvider.get(),
            getPurchasesLingvoLiveUseCaseProvider.get(),
            getAvailableInAppsGooglePlayUsecaseProvider.get(),
            getAvailableInAppsGooglePlayUsecaseProvider.get(),
            mGooglePlayToLingvoLivePurchaseMapperProvider.get(),
            mUpdatePurchasesInteractorProvider.get(),
            mUserPurchasesGooglePlayInteractorProvider.get(),
            restoreUserSubscriptionsWithLogInteractorProvider.get()));
  }
}

/*
 * Fills a BaseTutorActivity's injected fields. It first sets the six fields inherited from the
 * base activity through that class's static injector helpers, then sets this class's
 * tutorLangDirections field. Providers are held from construction and used only when injectMembers
 * runs, so each injection gets whatever the providers supply at that moment rather than values
 * fixed when the injector was built.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTutorActivity_MembersInjector
    implements MembersInjector<BaseTutorActivity> {
  private final Provider<AuthData> authDataProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider;

  private final Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider;

  private final Provider<TutorLangDirections> tutorLangDirectionsProvider;

  /**
   * Takes one provider per injected field, in the same order injectMembers uses: base-activity
   * fields first, then tutorLangDirections.
   */
  public BaseTutorActivity_MembersInjector(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    this.authDataProvider = authDataProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.branchManagerProvider = branchManagerProvider;
    this.apiUpgradeObservableProvider = apiUpgradeObservableProvider;
    this.purchaseDateChangeObservableProvider = purchaseDateChangeObservableProvider;
    this.tutorLangDirectionsProvider = tutorLangDirectionsProvider;
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector<BaseTutorActivity> create(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<TutorLangDirections> tutorLangDirectionsProvider) {
    return new BaseTutorActivity_MembersInjector(authDataProvider, navigatorProvider,
        analyticsProvider, branchManagerProvider, apiUpgradeObservableProvider,
        purchaseDateChangeObservableProvider, tutorLangDirectionsProvider);
  }

  @Override
  public void injectMembers(BaseTutorActivity instance) {
    if (instance == null) {
      // Fails before any provider is touched, so nothing is fetched for a null target.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first through the base activity's injector, and the subclass's own
    // field is assigned last.
    BaseActivity_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivity_MembersInjector.injectBranchManager(instance, branchManagerProvider);
    BaseActivity_MembersInjector.injectApiUpgradeObservable(instance, apiUpgradeObservableProvider);
    BaseActivity_MembersInjector.injectPurchaseDateChangeObservable(
        instance, purchaseDateChangeObservableProvider);
    // Assigns the field directly, which works because it is protected and this class is in the
    // same package.
    instance.tutorLangDirections = tutorLangDirectionsProvider.get();
  }
}

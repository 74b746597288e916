/*
 * Fills the injected fields of FeedFilterActivity from a set of Providers. The providers are held
 * from construction, and none is queried until injectMembers runs. injectMembers hands the six
 * dependencies declared on BaseActivity to BaseActivity_MembersInjector's static helpers. It then
 * assigns feedFilterData directly, so each injection takes whatever the providers return at that
 * moment.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFilterActivity_MembersInjector implements MembersInjector<FeedFilterActivity> {
  /**
   * Each provider field is final and is read only inside injectMembers.
   */
  private final Provider<AuthData> authDataProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider;

  private final Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider;

  private final Provider<FeedFilterData> feedFilterDataProvider;

  /**
   * Stores the providers unchanged. The parameter order is the same one that create passes them
   * in, so reordering either side would wire the wrong dependency into a field.
   */
  public FeedFilterActivity_MembersInjector(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<FeedFilterData> feedFilterDataProvider) {
    this.authDataProvider = authDataProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.branchManagerProvider = branchManagerProvider;
    this.apiUpgradeObservableProvider = apiUpgradeObservableProvider;
    this.purchaseDateChangeObservableProvider = purchaseDateChangeObservableProvider;
    this.feedFilterDataProvider = feedFilterDataProvider;
  }

  /**
   * Static factory that simply forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<FeedFilterActivity> create(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<FeedFilterData> feedFilterDataProvider) {
    return new FeedFilterActivity_MembersInjector(
        authDataProvider,
        navigatorProvider,
        analyticsProvider,
        branchManagerProvider,
        apiUpgradeObservableProvider,
        purchaseDateChangeObservableProvider,
        feedFilterDataProvider);
  }

  @Override
  public void injectMembers(FeedFilterActivity instance) {
    // Rejects a null target up front with a NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, through BaseActivity_MembersInjector, and the subclass's
    // own field is filled last.
    BaseActivity_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivity_MembersInjector.injectBranchManager(instance, branchManagerProvider);
    BaseActivity_MembersInjector.injectApiUpgradeObservable(instance, apiUpgradeObservableProvider);
    BaseActivity_MembersInjector.injectPurchaseDateChangeObservable(
        instance, purchaseDateChangeObservableProvider);
    // The direct assignment compiles because feedFilterData has no access modifier and this class
    // is in the same package; making the field private would break this line.
    instance.feedFilterData = feedFilterDataProvider.get();
  }
}

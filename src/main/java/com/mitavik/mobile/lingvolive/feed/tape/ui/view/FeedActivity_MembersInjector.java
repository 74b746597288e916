/*
 * Fills a FeedActivity's injected fields from seven providers. Six are base-activity fields and
 * are written through BaseActivity_MembersInjector; feedFilterData is assigned directly. The
 * constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivity_MembersInjector implements MembersInjector<FeedActivity> {
  private final Provider<AuthData> authDataProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider;

  private final Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider;

  private final Provider<FeedFilterData> feedFilterDataProvider;

  public FeedActivity_MembersInjector(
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

  public static MembersInjector<FeedActivity> create(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<FeedFilterData> feedFilterDataProvider) {
    return new FeedActivity_MembersInjector(
        authDataProvider,
        navigatorProvider,
        analyticsProvider,
        branchManagerProvider,
        apiUpgradeObservableProvider,
        purchaseDateChangeObservableProvider,
        feedFilterDataProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is used. The base fields are
   * written first, then feedFilterData.
   */
  @Override
  public void injectMembers(FeedActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These helpers receive the provider itself rather than a fetched value.
    BaseActivity_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivity_MembersInjector.injectBranchManager(instance, branchManagerProvider);
    BaseActivity_MembersInjector.injectApiUpgradeObservable(instance, apiUpgradeObservableProvider);
    BaseActivity_MembersInjector.injectPurchaseDateChangeObservable(instance, purchaseDateChangeObservableProvider);
    // This is the field FeedActivity reads in updateFilter straight after inject(this) in
    // onCreate.
    instance.feedFilterData = feedFilterDataProvider.get();
  }
}

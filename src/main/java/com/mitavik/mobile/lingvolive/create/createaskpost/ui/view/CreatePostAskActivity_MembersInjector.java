/*
 * Supplies the dependencies of CreatePostAskActivity: six inherited from BaseActivity and one of
 * its own. Providers are stored at construction; injectMembers passes each inherited one to a
 * BaseActivity_MembersInjector helper and then assigns feedFilterData directly. The activity
 * reaches this through its feed filter component during onCreate, after super.onCreate.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.view;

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

public final class CreatePostAskActivity_MembersInjector implements MembersInjector<CreatePostAskActivity> {
  /**
   * The first six providers cover BaseActivity fields, and their order here and in both parameter
   * lists must match.
   */
  private final Provider<AuthData> authDataProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider;

  private final Provider<PurchaseDateChangeEventPublisher>
      purchaseDateChangeObservableProvider;

  /**
   * The only provider this injector reads itself; the rest go through the base helpers.
   */
  private final Provider<FeedFilterData> feedFilterDataProvider;

  /**
   * Stores each provider unchanged; no value is fetched until injectMembers runs.
   */
  public CreatePostAskActivity_MembersInjector(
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
   * Static factory taking the same seven providers in the same order as the constructor.
   */
  public static MembersInjector<CreatePostAskActivity> create(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider,
      Provider<FeedFilterData> feedFilterDataProvider) {
    return new CreatePostAskActivity_MembersInjector(
        authDataProvider,
        navigatorProvider,
        analyticsProvider,
        branchManagerProvider,
        apiUpgradeObservableProvider,
        purchaseDateChangeObservableProvider,
        feedFilterDataProvider);
  }

  @Override
  public void injectMembers(CreatePostAskActivity instance) {
    // A null instance throws before any field is set, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, then the subclass field at the end.
    BaseActivity_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider);
    BaseActivity_MembersInjector.injectBranchManager(instance, branchManagerProvider);
    BaseActivity_MembersInjector.injectApiUpgradeObservable(
        instance, apiUpgradeObservableProvider);
    BaseActivity_MembersInjector.injectPurchaseDateChangeObservable(
        instance, purchaseDateChangeObservableProvider);
    // feedFilterData has package access, so this class, in the same package, assigns it directly;
    // get() is called once per injection, so the activity keeps whatever instance the provider
    // returned at that moment.
    instance.feedFilterData = feedFilterDataProvider.get();
  }
}

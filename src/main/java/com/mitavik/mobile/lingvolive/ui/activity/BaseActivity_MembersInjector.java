/*
 * Fills six dependency fields of a BaseActivity from providers supplied at construction. create or
 * the constructor stores the providers, injectMembers asks every provider once per call and
 * assigns each field in turn, and the static inject methods set one field each from a given
 * provider. The fields are written directly, so they must stay non-private and keep these names in
 * BaseActivity.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of activities.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AuthData> authDataProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider;

  private final Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider;

  public BaseActivity_MembersInjector(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider) {
    this.authDataProvider = authDataProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.branchManagerProvider = branchManagerProvider;
    this.apiUpgradeObservableProvider = apiUpgradeObservableProvider;
    this.purchaseDateChangeObservableProvider = purchaseDateChangeObservableProvider;
  }

  /**
   * Builds the injector and returns it as the MembersInjector interface type.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AuthData> authDataProvider,
      Provider<Navigator> navigatorProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<BranchManager> branchManagerProvider,
      Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider) {
    return new BaseActivity_MembersInjector(
        authDataProvider,
        navigatorProvider,
        analyticsProvider,
        branchManagerProvider,
        apiUpgradeObservableProvider,
        purchaseDateChangeObservableProvider);
  }

  /**
   * Each call asks every provider for a value again, so whether two activities share an object
   * depends on how each provider is scoped, not on this class.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor parameter order; if a provider throws, the fields before
    // it are already set and the later ones are left untouched.
    instance.authData = authDataProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.branchManager = branchManagerProvider.get();
    instance.apiUpgradeObservable = apiUpgradeObservableProvider.get();
    instance.purchaseDateChangeObservable = purchaseDateChangeObservableProvider.get();
  }

  /**
   * The static setters skip the null check, so a null instance raises a NullPointerException from
   * the field access.
   */
  public static void injectAuthData(BaseActivity instance, Provider<AuthData> authDataProvider) {
    instance.authData = authDataProvider.get();
  }

  public static void injectNavigator(BaseActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }

  public static void injectAnalytics(BaseActivity instance, Provider<GAnalytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectBranchManager(
      BaseActivity instance, Provider<BranchManager> branchManagerProvider) {
    instance.branchManager = branchManagerProvider.get();
  }

  public static void injectApiUpgradeObservable(
      BaseActivity instance, Provider<ApiUpgradeEventPublisher> apiUpgradeObservableProvider) {
    instance.apiUpgradeObservable = apiUpgradeObservableProvider.get();
  }

  public static void injectPurchaseDateChangeObservable(
      BaseActivity instance,
      Provider<PurchaseDateChangeEventPublisher> purchaseDateChangeObservableProvider) {
    instance.purchaseDateChangeObservable = purchaseDateChangeObservableProvider.get();
  }
}

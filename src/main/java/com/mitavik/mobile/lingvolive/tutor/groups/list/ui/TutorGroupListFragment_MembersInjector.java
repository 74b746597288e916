/*
 * Dagger members injector for the group list fragment. It holds providers for the HTTP engine,
 * auth data and analytics. injectMembers rejects a null instance with a NullPointerException, then
 * hands each provider to the base fragment's static inject methods. Only these three fields are
 * set here: the fragment's Realm is fetched in onCreate and its views are set by view binding.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorGroupListFragment_MembersInjector implements MembersInjector<TutorGroupListFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public TutorGroupListFragment_MembersInjector(
          Provider<IHttpEngine> mHttpEngineProvider,
          Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TutorGroupListFragment> create(
          Provider<IHttpEngine> mHttpEngineProvider,
          Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider) {
    return new TutorGroupListFragment_MembersInjector(
            mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TutorGroupListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMHttpEngine(
            instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
  }
}

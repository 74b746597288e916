/*
 * Supplies the list fragment with an HTTP engine, auth data and analytics taken from three
 * providers. create and the constructor only store the providers. injectMembers hands each
 * provider to the matching BaseFragment_MembersInjector method, which fills fields the fragment
 * inherits, including the authData that onResume reads.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorCardListFragment_MembersInjector
    implements MembersInjector<TutorCardListFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public TutorCardListFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TutorCardListFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new TutorCardListFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TutorCardListFragment instance) {
    // A null target throws before any provider is used, so no injection happens in part.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injects in a fixed order, HTTP engine, auth data, then analytics, using only the base
    // fragment's fields.
    BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
  }
}

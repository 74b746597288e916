/*
 * Injects the fields that CreationTutorCardsFragment inherits from its base fragment. It keeps
 * providers for the HTTP engine, auth data and analytics, and injectMembers passes each one to the
 * matching static BaseFragment_MembersInjector method.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreationTutorCardsFragment_MembersInjector
    implements MembersInjector<CreationTutorCardsFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public CreationTutorCardsFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<CreationTutorCardsFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new CreationTutorCardsFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CreationTutorCardsFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
  }
}

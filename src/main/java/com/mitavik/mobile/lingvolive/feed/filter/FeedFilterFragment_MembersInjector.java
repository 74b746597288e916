/*
 * Fills the injectable fields of a FeedFilterFragment from four providers. The three inherited
 * fields (HTTP engine, auth data, analytics) are set through BaseFragment's injector helpers. The
 * fragment's own feedLangData is filled by calling its provider once per injection. A null
 * fragment is rejected with a NullPointerException before any field is touched.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFilterFragment_MembersInjector
    implements MembersInjector<FeedFilterFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  private final Provider<FeedLangData> feedLangDataProvider;

  public FeedFilterFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<FeedLangData> feedLangDataProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.feedLangDataProvider = feedLangDataProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FeedFilterFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider,
      Provider<FeedLangData> feedLangDataProvider) {
    return new FeedFilterFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider, feedLangDataProvider);
  }

  @Override
  public void injectMembers(FeedFilterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
    // feedLangData is package-visible, so it is assigned directly here rather than through a
    // helper.
    instance.feedLangData = feedLangDataProvider.get();
  }
}

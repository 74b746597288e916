/*
 * Fills an EditTutorCardsFragment's injected fields, all declared on its base fragment: the HTTP
 * engine, the auth data and the analytics tracker, each taken from its provider. The fragment
 * declares no injected fields of its own, so only these three base-class setters run.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTutorCardsFragment_MembersInjector implements MembersInjector<EditTutorCardsFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public EditTutorCardsFragment_MembersInjector(Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Factory taking the same three providers as the constructor.
   */
  public static MembersInjector<EditTutorCardsFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new EditTutorCardsFragment_MembersInjector(mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EditTutorCardsFragment instance) {
    // A null fragment fails fast with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
  }
}

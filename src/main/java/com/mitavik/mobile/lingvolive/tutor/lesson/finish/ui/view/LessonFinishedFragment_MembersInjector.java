/*
 * Fills in a LessonFinishedFragment's injected members using the providers given at creation. The
 * fragment declares no injected fields of its own, so injectMembers hands the HTTP engine, auth
 * data and analytics providers to BaseFragment_MembersInjector's static helpers, which set the
 * members the fragment inherits from its base class.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonFinishedFragment_MembersInjector
    implements MembersInjector<LessonFinishedFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public LessonFinishedFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {

    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<LessonFinishedFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new LessonFinishedFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LessonFinishedFragment instance) {
    // A null instance is rejected before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
  }
}

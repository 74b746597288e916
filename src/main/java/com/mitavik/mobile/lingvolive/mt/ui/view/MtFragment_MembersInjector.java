/*
 * Dagger members injector for MtFragment. It holds three providers, and on injectMembers it fills
 * the fragment's HTTP engine, auth data and analytics fields by delegating to the base fragment's
 * injector helpers. Values come from the providers at the moment injectMembers runs, not when the
 * injector is built.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MtFragment_MembersInjector
    implements MembersInjector<MtFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public MtFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<MtFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new MtFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(MtFragment instance) {
    // A null target fails fast with an exception rather than being silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields belong to the base fragment, so its injector's static helpers write them.
    BaseFragment_MembersInjector.injectMHttpEngine(
        instance, mHttpEngineProvider);
    BaseFragment_MembersInjector.injectAuthData(
        instance, authDataProvider);
    BaseFragment_MembersInjector.injectAnalytics(
        instance, analyticsProvider);
  }
}

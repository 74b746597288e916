/*
 * Fills BaseFragment's three injected fields from their providers. injectMembers throws
 * NullPointerException for a null instance. Otherwise it calls get on each provider every time it
 * runs, so whether fragments share one instance depends on how each provider is scoped. The static
 * inject methods set one field each from a given provider. create and the constructor only store
 * the providers and fetch nothing.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<IHttpEngine> mHttpEngineProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<GAnalytics> analyticsProvider;

  public BaseFragment_MembersInjector(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    this.mHttpEngineProvider = mHttpEngineProvider;
    this.authDataProvider = authDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<IHttpEngine> mHttpEngineProvider,
      Provider<AuthData> authDataProvider,
      Provider<GAnalytics> analyticsProvider) {
    return new BaseFragment_MembersInjector(
        mHttpEngineProvider, authDataProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight to the protected fields, which is why this class lives in BaseFragment's
    // package.
    instance.mHttpEngine = mHttpEngineProvider.get();
    instance.authData = authDataProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static void injectMHttpEngine(
      BaseFragment instance, Provider<IHttpEngine> mHttpEngineProvider) {
    instance.mHttpEngine = mHttpEngineProvider.get();
  }

  public static void injectAuthData(BaseFragment instance, Provider<AuthData> authDataProvider) {
    instance.authData = authDataProvider.get();
  }

  public static void injectAnalytics(BaseFragment instance, Provider<GAnalytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }
}

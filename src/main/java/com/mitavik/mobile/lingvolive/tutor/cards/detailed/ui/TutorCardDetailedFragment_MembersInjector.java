/*
 * Dagger MembersInjector for TutorCardDetailedFragment that fills the HTTP engine, auth data and
 * analytics fields declared for base fragments. Each field comes from the Provider stored at
 * construction, and the field writes go through BaseFragment_MembersInjector's static helpers.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorCardDetailedFragment_MembersInjector
        implements MembersInjector<TutorCardDetailedFragment> {
    private final Provider<IHttpEngine> mHttpEngineProvider;
    private final Provider<AuthData> authDataProvider;
    private final Provider<GAnalytics> analyticsProvider;

    public TutorCardDetailedFragment_MembersInjector(
            Provider<IHttpEngine> mHttpEngineProvider,
            Provider<AuthData> authDataProvider,
            Provider<GAnalytics> analyticsProvider) {
        this.mHttpEngineProvider = mHttpEngineProvider;
        this.authDataProvider = authDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TutorCardDetailedFragment> create(
            Provider<IHttpEngine> mHttpEngineProvider,
            Provider<AuthData> authDataProvider,
            Provider<GAnalytics> analyticsProvider) {
        return new TutorCardDetailedFragment_MembersInjector(
                mHttpEngineProvider, authDataProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(TutorCardDetailedFragment instance) {
        // A null target fails fast with a NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
        BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
        BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
    }
}

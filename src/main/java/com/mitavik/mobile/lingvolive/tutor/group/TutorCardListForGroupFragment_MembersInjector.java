/*
 * Injects the HTTP engine, auth data and analytics into the fragment. It holds one provider for
 * each and, in injectMembers, hands each to the matching BaseFragment_MembersInjector setter. It
 * declares no fields of its own, so only those three inherited members are filled. create is the
 * factory that builds it from the three providers.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorCardListForGroupFragment_MembersInjector
        implements MembersInjector<TutorCardListForGroupFragment> {
    private final Provider<IHttpEngine> mHttpEngineProvider;

    private final Provider<AuthData> authDataProvider;

    private final Provider<GAnalytics> analyticsProvider;

    public TutorCardListForGroupFragment_MembersInjector(
            Provider<IHttpEngine> mHttpEngineProvider,
            Provider<AuthData> authDataProvider,
            Provider<GAnalytics> analyticsProvider) {
        this.mHttpEngineProvider = mHttpEngineProvider;
        this.authDataProvider = authDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TutorCardListForGroupFragment> create(
            Provider<IHttpEngine> mHttpEngineProvider,
            Provider<AuthData> authDataProvider,
            Provider<GAnalytics> analyticsProvider) {
        return new TutorCardListForGroupFragment_MembersInjector(
                mHttpEngineProvider, authDataProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(TutorCardListForGroupFragment instance) {
        if (instance == null) {
            // Rejects a null fragment before any provider is touched, so no partial injection
            // happens.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call gets its value from the provider and sets it on the base-class field it names.
        BaseFragment_MembersInjector.injectMHttpEngine(instance, mHttpEngineProvider);
        BaseFragment_MembersInjector.injectAuthData(instance, authDataProvider);
        BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider);
    }
}

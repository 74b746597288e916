/*
 * Fills a SummaryFragment's dependencies for Dagger from four providers given at construction. The
 * HTTP engine, auth data and analytics go through BaseFragment_MembersInjector's static helpers.
 * The confirmation helper is assigned to the fragment's confirmedHelper field from one get() call
 * per injection. A null fragment raises NullPointerException before anything is assigned.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryFragment_MembersInjector implements MembersInjector<SummaryFragment> {
    private final Provider<IHttpEngine> mHttpEngineProvider;
    private final Provider<AuthData> authDataProvider;
    private final Provider<GAnalytics> analyticsProvider;
    private final Provider<CheckConfirmedPassportHelper> confirmedHelperProvider;

    public SummaryFragment_MembersInjector(Provider<IHttpEngine> mHttpEngineProvider, Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider, Provider<CheckConfirmedPassportHelper> confirmedHelperProvider) {
        this.mHttpEngineProvider = mHttpEngineProvider;
        this.authDataProvider = authDataProvider;
        this.analyticsProvider = analyticsProvider;
        this.confirmedHelperProvider = confirmedHelperProvider;
    }

    /**
     * Factory with the same effect as the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<SummaryFragment> create(Provider<IHttpEngine> mHttpEngineProvider, Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider, Provider<CheckConfirmedPassportHelper> confirmedHelperProvider) {
        return new SummaryFragment_MembersInjector(mHttpEngineProvider, authDataProvider, analyticsProvider, confirmedHelperProvider);
    }

    @Override
    public void injectMembers(SummaryFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectMHttpEngine(instance, this.mHttpEngineProvider);
            BaseFragment_MembersInjector.injectAuthData(instance, this.authDataProvider);
            BaseFragment_MembersInjector.injectAnalytics(instance, this.analyticsProvider);
            // Direct assignment, so confirmedHelper must be accessible from this package.
            instance.confirmedHelper = this.confirmedHelperProvider.get();
        }
    }
}

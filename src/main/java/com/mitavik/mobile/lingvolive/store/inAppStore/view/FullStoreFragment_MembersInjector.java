/*
 * Injects the network engine, auth data and analytics into a FullStoreFragment by delegating to
 * the base-fragment injection helpers, so only the base fields are filled. Providers are stored as
 * final fields on construction. create is a static factory returning a new injector typed as
 * dagger's MembersInjector.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullStoreFragment_MembersInjector implements MembersInjector<FullStoreFragment> {
    private final Provider<IHttpEngine> mHttpEngineProvider;
    private final Provider<AuthData> authDataProvider;
    private final Provider<GAnalytics> analyticsProvider;

    public FullStoreFragment_MembersInjector(Provider<IHttpEngine> mHttpEngineProvider, Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider) {
        this.mHttpEngineProvider = mHttpEngineProvider;
        this.authDataProvider = authDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Each call returns a fresh injector; nothing is cached.
     */
    public static MembersInjector<FullStoreFragment> create(Provider<IHttpEngine> mHttpEngineProvider, Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider) {
        return new FullStoreFragment_MembersInjector(mHttpEngineProvider, authDataProvider, analyticsProvider);
    }

    /**
     * Injects in the order network engine, auth data, analytics. A null instance gets none of them
     * and causes a NullPointerException.
     */
    public void injectMembers(FullStoreFragment instance) {
        if (instance != null) {
            BaseFragment_MembersInjector.injectMHttpEngine(instance, this.mHttpEngineProvider);
            BaseFragment_MembersInjector.injectAuthData(instance, this.authDataProvider);
            BaseFragment_MembersInjector.injectAnalytics(instance, this.analyticsProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}

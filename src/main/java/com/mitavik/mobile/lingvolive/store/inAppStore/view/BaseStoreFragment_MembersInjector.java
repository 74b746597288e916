/*
 * Injects the network engine, auth data and analytics providers into a store fragment through the
 * shared base-fragment injection helpers, so a store fragment receives the same three fields as
 * any base fragment. The providers are kept from construction and read on each injectMembers call.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.BaseStorePresenter;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStoreFragment_MembersInjector<V extends BaseStorePresenter<StoreView>> implements MembersInjector<BaseStoreFragment<V>> {
    private Provider<GAnalytics> analyticsProvider;
    private Provider<AuthData> authDataProvider;
    private Provider<IHttpEngine> mHttpEngineProvider;

    public BaseStoreFragment_MembersInjector(Provider<IHttpEngine> mHttpEngineProvider, Provider<AuthData> authDataProvider, Provider<GAnalytics> analyticsProvider) {
        this.mHttpEngineProvider = mHttpEngineProvider;
        this.authDataProvider = authDataProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Passes each provider to the matching BaseFragment_MembersInjector helper, in the order
     * network, auth, analytics. A null instance gets none of them and causes a
     * NullPointerException.
     */
    public void injectMembers(BaseStoreFragment<V> instance) {
        if (instance != null) {
            BaseFragment_MembersInjector.injectMHttpEngine(instance, this.mHttpEngineProvider);
            BaseFragment_MembersInjector.injectAuthData(instance, this.authDataProvider);
            BaseFragment_MembersInjector.injectAnalytics(instance, this.analyticsProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}

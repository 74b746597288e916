/*
 * Store interactor that passes null to the Retrofit interactor base as its API wrapper; its
 * constructor is protected, so only subclasses or package code can create it, and get throws
 * UnsupportedOperationException on every call.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;

import rx.Observable;

public class GetDeveloperPayloadInteractorLingvoLiveStore extends LingvoLiveStoreRetrofitInteractorBase {
    private static final String TAG = GetDeveloperPayloadInteractorLingvoLiveStore.class.getSimpleName();

    protected GetDeveloperPayloadInteractorLingvoLiveStore() {
        super(null);
    }

    public Observable<String> get() {
        throw new UnsupportedOperationException();
    }
}

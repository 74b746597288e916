/*
 * Holds the store wrapper for subclasses, which make their calls through it.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

public class LingvoLiveStoreRetrofitInteractorBase {

    protected LingvoLiveStoreApiWrapper mApi;

    public LingvoLiveStoreRetrofitInteractorBase(LingvoLiveStoreApiWrapper api) {
        this.mApi = api;
    }
}

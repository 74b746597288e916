/*
 * Base class that gives subclasses the shared API wrapper through the protected mApi field.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.main;

public class LingvoLiveRetrofitInteractorBase {

    protected LingvoLiveApiWrapper mApi;

    public LingvoLiveRetrofitInteractorBase(LingvoLiveApiWrapper mApi) {
        this.mApi = mApi;
    }
}

/*
 * Asks the server to activate a referrer id by calling the API wrapper held by the base class, and
 * returns that call's Observable unchanged.
 */
package com.mitavik.mobile.lingvolive.actionpromo.referrer;

import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveRetrofitInteractorBase;

import rx.Observable;

public class ActivateReferrerInteractorLingvoLiveStore extends LingvoLiveRetrofitInteractorBase {
    public ActivateReferrerInteractorLingvoLiveStore(LingvoLiveApiWrapper api) {
        super(api);
    }

    public Observable<Void> activate(String id) {
        return mApi.activateReferrer(id);
    }
}

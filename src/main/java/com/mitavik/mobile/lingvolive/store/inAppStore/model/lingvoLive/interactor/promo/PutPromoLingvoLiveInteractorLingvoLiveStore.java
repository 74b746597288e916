/*
 * Declares an interactor that implements PutPromoUseCase on the Retrofit interactor base, with a
 * protected constructor that passes null to the base as its API wrapper.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.promo;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.PutPromoUseCase;

public class PutPromoLingvoLiveInteractorLingvoLiveStore extends LingvoLiveStoreRetrofitInteractorBase implements PutPromoUseCase {

    //stub for implement interface
    protected PutPromoLingvoLiveInteractorLingvoLiveStore() {
        super(null);
    }

}

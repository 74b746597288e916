/*
 * Fetches the LingvoLive store's in-app product list by passing the API wrapper to the base
 * constructor and calling it later through the inherited mApi field.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.inapp;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;

import java.util.List;

import rx.Observable;

public class GetAvailableInAppsLingvoLiveInteractor extends LingvoLiveStoreRetrofitInteractorBase implements GetAvailableInAppsLingvoLiveUseCase {
    private static final String TAG = GetAvailableInAppsLingvoLiveInteractor.class.getSimpleName();

    public GetAvailableInAppsLingvoLiveInteractor(LingvoLiveStoreApiWrapper api) {
        super(api);
    }

    @Override
    public Observable<List<SkuDetailsLingvoLive>> get() {
        // Returns the wrapper's Observable unchanged, so caching and filtering are added by the
        // decorators that wrap this use case, such as the cache-updating and promo interactors.
        return mApi.getInAppsLL();
    }
}

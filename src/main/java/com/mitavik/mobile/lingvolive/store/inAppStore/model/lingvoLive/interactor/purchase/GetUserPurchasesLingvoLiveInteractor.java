/*
 * Fetches the user's Lingvo Live purchases by returning the observable from the store API
 * wrapper's getPurchasesLL. It adds no caching, no fallback and no scheduler choice of its own,
 * and the other purchase interactors here wrap it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;

import java.util.List;

import rx.Observable;

public class GetUserPurchasesLingvoLiveInteractor extends LingvoLiveStoreRetrofitInteractorBase
        implements GetPurchasesLingvoLiveUseCase {
    private static final String TAG = GetUserPurchasesLingvoLiveInteractor.class.getSimpleName();

    public GetUserPurchasesLingvoLiveInteractor(LingvoLiveStoreApiWrapper api) {
        super(api);
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> get() {
        // Errors from this observable reach subscribers as they are; callers that need a fallback
        // or a cache wrap this interactor.
        return mApi.getPurchasesLL();
    }

}

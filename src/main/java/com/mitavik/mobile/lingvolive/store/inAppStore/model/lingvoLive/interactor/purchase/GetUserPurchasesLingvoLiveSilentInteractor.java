/*
 * Fetches Lingvo Live purchases from the network, and if that observable errors, emits a fallback
 * list in place of the error. The fallback is the purchases saved in the shared store manager when
 * it reports any, otherwise an empty list, so subscribers get a list instead of the network error.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class GetUserPurchasesLingvoLiveSilentInteractor implements GetPurchasesLingvoLiveUseCase {
    private static final String TAG = GetUserPurchasesUpdateCacheLingvoLiveInteractor.class.getSimpleName();

    private final StoreManager mStoreManager;

    GetUserPurchasesLingvoLiveInteractor mGetPurchasesInteractor;

    public GetUserPurchasesLingvoLiveSilentInteractor(LingvoLiveStoreApiWrapper api) {
        // The store manager comes from the application graph, not from the caller, so the fallback
        // reads whatever manager the graph provides.
        mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();
        mGetPurchasesInteractor = new GetUserPurchasesLingvoLiveInteractor(api);
    }

    @Override
    public Observable<List<PurchaseLingvoLiveClient>> get() {
        Logger.i(TAG, "invoke");
        return mGetPurchasesInteractor.get()
                .onErrorReturn(throwable -> {
                    if (mStoreManager.hasSavedPurchasesLingvoLive()) {
                        return mStoreManager.getPurchasesLingvoLive();
                    }
                    // A new empty list when nothing is saved, so subscribers never see the error
                    // in this case.
                    return new LinkedList<>();
                });
    }
}

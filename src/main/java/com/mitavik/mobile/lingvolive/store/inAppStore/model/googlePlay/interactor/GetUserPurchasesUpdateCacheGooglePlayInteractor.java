/*
 * Decorates another purchases source so that each purchase list it emits is also saved in
 * StoreManager, then passed unchanged to the subscriber. Errors from the wrapped source skip the
 * cache write and reach the subscriber as they are.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import java.util.List;

import rx.Observable;

public class GetUserPurchasesUpdateCacheGooglePlayInteractor implements GetPurchasesGooglePlayUsecase {
    private static final String TAG = GetUserPurchasesUpdateCacheGooglePlayInteractor.class.getSimpleName();

    GetPurchasesGooglePlayUsecase mGetPurchasesInteractor;
    private final StoreManager mStoreManager;

    public GetUserPurchasesUpdateCacheGooglePlayInteractor(StoreManager storeManager, GetPurchasesGooglePlayUsecase getPurchasesInteractor) {
        mStoreManager = storeManager;
        mGetPurchasesInteractor = getPurchasesInteractor;
    }

    @Override
    public Observable<List<PurchaseGooglePlay>> get(GooglePlayBillingImpl billing, boolean runQueryPurchaseHistoryAsync) {
        // Because the write is a doOnNext side effect, the cache is updated only when someone
        // subscribes, once for each emitted list, and before downstream code sees that list.
        return (
                mGetPurchasesInteractor.get(billing, runQueryPurchaseHistoryAsync)
        )
                .doOnNext(mStoreManager::putPurchasesGooglePlay);
    }
}

/*
 * Serves SKU details from StoreManager when it holds a non-empty list and otherwise falls back to
 * the wrapped source. The cache check is deferred to subscription time, so each subscriber sees
 * the cache as it is at that moment.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import java.util.List;

import rx.Observable;

/**
 * Returns the available in app products from Google Play cached data if there are any, otherwise from Google Play Server
 */

public class GetLatestInAppsGooglePlayInteractor implements GetAvailableInAppsGooglePlayUsecase {
    private final StoreManager mStoreManager;
    GetAvailableInAppsGooglePlayUsecase mGooglePlayInteractor;

    public GetLatestInAppsGooglePlayInteractor(StoreManager storeManager, GetAvailableInAppsGooglePlayUsecase googlePlayInteractor) {
        mStoreManager = storeManager;
        mGooglePlayInteractor = googlePlayInteractor;
    }

    @Override
    public Observable<List<SkuDetailsGooglePlay>> get(GooglePlayBillingImpl billing, String itemType, List<String> skuList) {
        // concat subscribes to the wrapped source only after the cache step completes without
        // emitting. first with the predicate then takes the first non-empty list and unsubscribes,
        // so a cache hit never triggers the query. If the source yields only an empty list, or
        // completes without emitting, first signals NoSuchElementException.
        return Observable.concat(
                Observable.create(subscriber -> {
                            List<SkuDetailsGooglePlay> list = mStoreManager.getSkuDetailsGooglePlay();
                            if (list != null && list.size() > 0) {
                                subscriber.onNext(list);
                            }
                            subscriber.onCompleted();
                        }
                ),
                mGooglePlayInteractor.get(billing, itemType, skuList)
        )
                .first(list -> list != null && list.size() > 0);
    }
}

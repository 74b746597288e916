/*
 * Decorates another SKU details source so that each list it emits is also written into
 * StoreManager. Results reach the subscriber unchanged, and errors from the wrapped source reach
 * the subscriber without touching the cache.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import java.util.List;

import rx.Observable;

/**
 * Updates Google Play data in cache.
 */
public class GetAvailableInAppsUpdateCacheGooglePlayInteractor implements GetAvailableInAppsGooglePlayUsecase {
    private static final String TAG = GetAvailableInAppsUpdateCacheGooglePlayInteractor.class.getSimpleName();

    GetAvailableInAppsGooglePlayUsecase mGetInAppsInteractor;
    private final StoreManager mStoreManager;

    public GetAvailableInAppsUpdateCacheGooglePlayInteractor(StoreManager storeManager, GetAvailableInAppsGooglePlayUsecase getInAppsInteractor) {
        mStoreManager = storeManager;
        mGetInAppsInteractor = getInAppsInteractor;
    }

    @Override
    public Observable<List<SkuDetailsGooglePlay>> get(GooglePlayBillingImpl billing, String itemType, List<String> skuList) {
        // doOnNext stores the list before the subscriber receives it, so the cache already holds
        // it when downstream code runs. Nothing is stored until someone subscribes.
        return (mGetInAppsInteractor.get(billing, itemType, skuList))
                .doOnNext(mStoreManager::putSkuDetailsGooglePlay);
    }

}

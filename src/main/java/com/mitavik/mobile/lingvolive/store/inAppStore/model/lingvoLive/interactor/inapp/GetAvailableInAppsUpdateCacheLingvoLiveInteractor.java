/*
 * Decorates another in-app use case so that every product list it emits is also stored in the
 * StoreManager, where GetPromoStatusInteractor later reads it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.inapp;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;

import java.util.List;

import rx.Observable;

public class GetAvailableInAppsUpdateCacheLingvoLiveInteractor implements GetAvailableInAppsLingvoLiveUseCase {
    private static final String TAG = GetAvailableInAppsUpdateCacheLingvoLiveInteractor.class.getSimpleName();
    private final StoreManager mStoreManager;
    GetAvailableInAppsLingvoLiveUseCase mGetInAppsInteractor;

    public GetAvailableInAppsUpdateCacheLingvoLiveInteractor(StoreManager storeManager, GetAvailableInAppsLingvoLiveUseCase interactor) {
        mStoreManager = storeManager;
        mGetInAppsInteractor = interactor;
    }

    @Override
    public Observable<List<SkuDetailsLingvoLive>> get() {
        // doOnNext stores the list before subscribers receive it and passes the same list on
        // unchanged; if the source fails, nothing is stored and the error propagates.
        return mGetInAppsInteractor.get().doOnNext(mStoreManager::putSkuDetailsLingvoLive);
    }
}

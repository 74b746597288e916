/*
 * Narrows another in-app use case's result to the promo offers: each emitted list is mapped to a
 * new list that holds only items flagged as promo whose promo id equals the fixed campaign string,
 * in their original order.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.inapp;

import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreRetrofitInteractorBase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;

public class GetAvailableInAppsPromoInteractor extends LingvoLiveStoreRetrofitInteractorBase implements GetAvailableInAppsLingvoLiveUseCase {

    GetAvailableInAppsLingvoLiveUseCase mInteractor;

    @Override
    public Observable<List<SkuDetailsLingvoLive>> get() {
        return mInteractor.get()
                .map(skuDetailsLingvoLives -> Stream.of(skuDetailsLingvoLives)
                        .filter(skuDetails -> skuDetails.isPromo()
                                && skuDetails.getPromoId().equals("promo-latam-share-offline"))

                        .collect(Collectors.toList()));
    }

    //stub for implement interface
    protected GetAvailableInAppsPromoInteractor() {
        super(null);
    }
}

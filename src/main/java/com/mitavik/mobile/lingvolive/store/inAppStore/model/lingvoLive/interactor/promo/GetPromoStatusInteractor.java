/*
 * Answers synchronously whether the promo campaign is running by scanning the SKU details cached
 * in the StoreManager, which it takes from the application graph at construction.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.promo;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPromoStatusUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.annimon.stream.Stream;

public class GetPromoStatusInteractor implements GetPromoStatusUseCase {

    private final StoreManager mStoreManager;

    public GetPromoStatusInteractor() {
        mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();
    }

    @Override
    public boolean isPromoActive() {
        // True only if some cached item is a promo, carries the same fixed promo id that the promo
        // in-app filter uses, and is available; an empty cache gives false.
        return Stream.of(mStoreManager.getSkuDetailsLingvoLive())
                .anyMatch(skuDetailsLingvoLive -> skuDetailsLingvoLive.isPromo()
                        && skuDetailsLingvoLive.getPromoId().equals("promo-latam-share-offline")
                        && skuDetailsLingvoLive.isAvailable());
    }
}

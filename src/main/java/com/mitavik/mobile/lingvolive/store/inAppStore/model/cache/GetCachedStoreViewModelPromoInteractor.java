/*
 * Builds a store view model from the LingvoLive SKU details and purchases already held by
 * StoreManager, leaving Google Play data out entirely. Nothing is fetched here; whatever the
 * manager currently returns is mapped.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.cache;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.PromoDataToStoreViewModelMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;

import java.util.List;

public class GetCachedStoreViewModelPromoInteractor {
    private StoreManager mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();

    public StoreViewModel get() {
        List<SkuDetailsLingvoLive> detailsLingvoLive = mStoreManager.getSkuDetailsLingvoLive();
        List<PurchaseLingvoLiveClient> purchasesLingvoLive = mStoreManager.getPurchasesLingvoLive();

        // A new mapper is created on each call, and the trailing flag is always false here.
        return new PromoDataToStoreViewModelMapper().map(detailsLingvoLive, purchasesLingvoLive, false);
    }
}

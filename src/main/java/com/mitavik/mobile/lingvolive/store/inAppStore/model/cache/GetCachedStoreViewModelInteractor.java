/*
 * Builds a store view model only from data the shared StoreManager already holds, with no network
 * or billing call. get() reads the cached LingvoLive SKU details, the Google Play SKU details and
 * the LingvoLive purchases, then hands all three to a new mapper.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.cache;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.StoreDataToStoreViewModelMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;

import java.util.List;

public class GetCachedStoreViewModelInteractor {
    private StoreManager mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();

    public StoreViewModel get() {
        List<SkuDetailsLingvoLive> detailsLingvoLive = mStoreManager.getSkuDetailsLingvoLive();
        List<SkuDetailsGooglePlay> detailsGooglePlay = mStoreManager.getSkuDetailsGooglePlay();
        List<PurchaseLingvoLiveClient> purchasesLingvoLive = mStoreManager.getPurchasesLingvoLive();

        // The mapper takes the Google Play details first, unlike the read order above, and the
        // final argument is fixed to false on this cached path.
        return new StoreDataToStoreViewModelMapper().map(detailsGooglePlay, detailsLingvoLive, purchasesLingvoLive, false);
    }
}

/*
 * Lets callers make store calls without passing headers; implementations fill them in, and one
 * implementation wraps another of this same interface to change error handling.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.store;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import rx.Observable;

public interface LingvoLiveStoreApiWrapper {
    Observable<List<SkuDetailsLingvoLive>> getInAppsLL();
    Observable<List<PurchaseLingvoLiveClient>> getPurchasesLL();
    Observable<Void> restorePurchases(PurchaseReceiptLingvoLive receipt);
    /**
     * Takes the raw code; implementations wrap it in the request body.
     */
    Observable<Void> activatePromo(String promocode);
    Observable<Void> offlineShared();
}

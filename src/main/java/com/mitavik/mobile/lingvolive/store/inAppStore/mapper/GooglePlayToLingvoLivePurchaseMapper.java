/*
 * Turns Google Play purchases into a LingvoLive server receipt by pairing each purchase with every
 * SKU detail that has an equal SKU string. Subclasses hook in through formatPurchases, which runs
 * on the purchase list before any matching.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveServer;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseReceiptLingvoLive;

import java.util.ArrayList;
import java.util.List;

public abstract class GooglePlayToLingvoLivePurchaseMapper {

    protected abstract void formatPurchases(List<PurchaseGooglePlay> purchases);

    public PurchaseReceiptLingvoLive map(List<PurchaseGooglePlay> purchases, List<SkuDetailsGooglePlay> skusList) {
        formatPurchases(purchases);
        List<PurchaseLingvoLiveServer> purchasesLingvoServer = new ArrayList<>();
        PurchaseReceiptLingvoLive result = new PurchaseReceiptLingvoLive(purchasesLingvoServer);

        // A null purchase list yields a receipt built on an empty list.
        if (purchases == null)
            return result;

        // Each matching pair adds one entry. A purchase that matches two SKU details is added
        // twice, and a purchase with no match is left out.
        for (PurchaseGooglePlay p : purchases) {
            for (SkuDetailsGooglePlay s : skusList) {
                if (p.getSku().sku().equals(s.getSku().sku())) {
                    PurchaseLingvoLiveServer purchase = new PurchaseLingvoLiveServer(p, s);
                    purchasesLingvoServer.add(purchase);
                }
            }
        }

        return result;
    }
}

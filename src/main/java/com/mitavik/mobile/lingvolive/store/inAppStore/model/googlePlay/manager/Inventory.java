/*
 * Holds SKU details and purchases in memory, each in a map keyed by the product's SKU string and
 * filled through the two add methods; adding a second entry with the same SKU replaces the first,
 * and the getters build fresh lists, so callers can change them without touching the maps.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetailsGooglePlay> mSkuMap = new HashMap<>();
    Map<String, PurchaseGooglePlay> mPurchaseMap = new HashMap<>();

    public List<String> getAllOwnedSkus() {
        return new ArrayList<>(mPurchaseMap.keySet());
    }

    /**
     * Walks every stored purchase and keeps the SKU of each one whose item type equals the
     * argument exactly; a type with no match gives an empty list.
     */
    public List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<>();
        for (PurchaseGooglePlay p : mPurchaseMap.values()) {
            if (p.getItemType().equals(itemType)) result.add(p.getSku().sku());
        }
        return result;
    }

    public List<PurchaseGooglePlay> getAllPurchases() {
        return new ArrayList<>(mPurchaseMap.values());
    }

    public void addSkuDetails(SkuDetailsGooglePlay d) {
        mSkuMap.put(d.getSku().sku(), d);
    }

    public void addPurchase(PurchaseGooglePlay p) {
        mPurchaseMap.put(p.getSku().sku(), p);
    }
}

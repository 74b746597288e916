/*
 * Concrete mapper whose formatPurchases does nothing, so purchases reach the base class's SKU
 * matching unchanged.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;

import java.util.List;

public class GooglePlayToLingvoLivePurchaseMapperImpl extends GooglePlayToLingvoLivePurchaseMapper {
    @Override
    protected void formatPurchases(List<PurchaseGooglePlay> purchases) {

    }
}

/*
 * Mutable holder for a single promo product id, read and written through a plain getter and
 * setter.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

public class PromoReceiptLingvoLive {

    private String promoProductId;

    public String getPromoProductId() {
        return promoProductId;
    }

    public void setPromoProductId(String promoProductId) {
        this.promoProductId = promoProductId;
    }
}

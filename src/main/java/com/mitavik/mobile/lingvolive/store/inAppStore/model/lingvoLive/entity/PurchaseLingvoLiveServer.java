/*
 * Immutable record that pairs a Google Play purchase with the SKU details of its product: the
 * product id, token and order id come from the purchase, and the currency code comes from the
 * details.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;

public class PurchaseLingvoLiveServer {
    private final  String googlePlayProductId;
    private final  String purchaseToken;
    private final  String orderId;
    private final  String currency;

    /**
     * Copies all four values once, at construction, so both arguments must be non-null; nothing
     * here checks that the details describe the same SKU as the purchase.
     */
    public PurchaseLingvoLiveServer(PurchaseGooglePlay purchaseGooglePlay, SkuDetailsGooglePlay skuDetails) {
        googlePlayProductId = purchaseGooglePlay.getSku().sku();
        purchaseToken = purchaseGooglePlay.getToken();
        orderId = purchaseGooglePlay.getOrderId();
        currency = skuDetails.getPriceCurrencyCode();
    }

    public String getSku() {
        return googlePlayProductId;
    }

    public String getToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrency() {
        return currency;
    }
}

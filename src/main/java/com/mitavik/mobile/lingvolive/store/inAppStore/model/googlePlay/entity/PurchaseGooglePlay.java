/*
 * Parses the purchase JSON once, in the constructor, into order id, product and token, and keeps
 * the raw JSON and the signature beside them. The item type comes from the caller, not from the
 * JSON.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play billing reports it: the purchase JSON with its signature.
 */
public class PurchaseGooglePlay {
    String mItemType;
    String mOrderId;
    Subscription mSku;
    String mToken;
    String mOriginalJson;
    String mSignature;

    /**
     * Malformed JSON throws JSONException. A productId that matches no Subscription throws
     * IllegalArgumentException.
     */
    public PurchaseGooglePlay(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        // optString gives an empty string when a key is missing, so the order id and the token are
        // never null.
        mOrderId = o.optString("orderId");
        mSku = Subscription.fromString(o.optString("productId"));
        // Reads "token" and falls back to "purchaseToken" when it is absent; with neither key the
        // token is empty.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public Subscription getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}

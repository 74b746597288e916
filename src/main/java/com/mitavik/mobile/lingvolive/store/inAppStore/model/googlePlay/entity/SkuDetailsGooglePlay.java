/*
 * Parses one Google Play SKU details JSON string into typed fields, keeping the raw JSON and the
 * given item type alongside them. The product id is resolved to a Subscription constant, so only
 * the known subscription products can be represented. equals and hashCode compare every field, so
 * instances can be compared or deduplicated by content.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetailsGooglePlay {
    String mItemType;
    Subscription mSku;
    String mType;
    String mPrice;
    String mTitle;
    String mDescription;
    String mJson;
    String mPriceCurrencyCode;

    /**
     * Throws JSONException when the string is not a JSON object. Missing keys do not fail, because
     * optString yields an empty string for them, so the text fields are non-null after parsing.
     */
    public SkuDetailsGooglePlay(String itemType, String jsonSkuDetails) throws JSONException {
        super();
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        String sku = o.optString("productId");
        // An absent or empty productId leaves mSku null. A non-empty id that matches no
        // Subscription makes fromString throw IllegalArgumentException, which escapes the
        // constructor.
        if (sku != null && !sku.equals("")){
            mSku = Subscription.fromString(sku);
        }
        mType = o.optString("type");
        mPrice = o.optString("price");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
        mPriceCurrencyCode = o.optString("price_currency_code");
    }

    public Subscription getSku()
    {
        return mSku;
    }

    public String getType()
    {
        return mType;
    }

    public String getPrice()
    {
        return mPrice;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public String getDescription() { return mDescription; }

    public String getPriceCurrencyCode() { return mPriceCurrencyCode;}

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SkuDetailsGooglePlay that = (SkuDetailsGooglePlay) o;

        if (mItemType != null ? !mItemType.equals(that.mItemType) : that.mItemType != null)
            return false;
        // Enum constants are singletons, so an identity comparison is enough and also handles null
        // on either side.
        if (mSku != that.mSku) return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        if (mPrice != null ? !mPrice.equals(that.mPrice) : that.mPrice != null) return false;
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null) return false;
        if (mDescription != null ? !mDescription.equals(that.mDescription) : that.mDescription != null)
            return false;
        if (mJson != null ? !mJson.equals(that.mJson) : that.mJson != null) return false;
        return mPriceCurrencyCode != null ? mPriceCurrencyCode.equals(that.mPriceCurrencyCode) : that.mPriceCurrencyCode == null;

    }

    /**
     * Uses the same fields as equals, combined with the usual multiply-by-31 scheme, so equal
     * objects get equal hashes; null fields contribute 0.
     */
    @Override
    public int hashCode() {
        int result = mItemType != null ? mItemType.hashCode() : 0;
        result = 31 * result + (mSku != null ? mSku.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mPrice != null ? mPrice.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        result = 31 * result + (mJson != null ? mJson.hashCode() : 0);
        result = 31 * result + (mPriceCurrencyCode != null ? mPriceCurrencyCode.hashCode() : 0);
        return result;
    }
}

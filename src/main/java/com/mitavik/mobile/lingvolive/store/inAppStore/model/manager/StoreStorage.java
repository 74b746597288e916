/*
 * Persists store data as Gson-serialized JSON strings in a key-value Storage under one key per
 * list, and reads them back as ArrayLists. The literal "NULL" serves as a marker for "nothing
 * saved": it is the default when reading and is also written explicitly when LingvoLive purchases
 * are cleared. StoreManagerImpl relies on that marker through hasSavedPurchasesLingvoLive and
 * hasSavedData to decide whether to write, notify or sync.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StoreStorage {

    private static final String TAG = "StoreStorage";
    Storage mStorage;
    /**
     * One Gson instance is reused for every read and write; the element type for each read comes
     * from a TypeToken.
     */
    Gson mGson;

    public StoreStorage(Storage storage) {
        mStorage = storage;
        mGson = new Gson();
    }

    public void putSkuDetailsLingvoLive(List<SkuDetailsLingvoLive> skuDetailsLL) {
        // Null or empty input is skipped, so an empty server result never overwrites earlier SKU
        // details and never makes the key count as saved.
        if (skuDetailsLL == null || skuDetailsLL.size() == 0) {
            return;
        }

        String json = mGson.toJson(skuDetailsLL);
        mStorage.put("sku_details_ll_json", json);
    }

    public List<SkuDetailsLingvoLive> getSkuDetailsLingvoLive() {
        // A first read with the marker as default detects an unset key; the second read with "[]"
        // as default then turns an absent key into an empty list.
        String stored = mStorage.get("sku_details_ll_json", "NULL");

        if (TextUtils.equals(stored, "NULL")) {

            stored = mStorage.get("sku_details_ll_json", "[]");
        }

        Type type = new TypeToken<ArrayList<SkuDetailsLingvoLive>>() {
        }.getType();

        return mGson.fromJson(stored, type);
    }

    public void putSkuDetailsGooglePlay(List<SkuDetailsGooglePlay> skuDetailsGP) {
        if (skuDetailsGP == null || skuDetailsGP.size() == 0) {
            return;
        }

        String json = mGson.toJson(skuDetailsGP);
        mStorage.put("sku_details_gp_json", json);
    }

    public List<SkuDetailsGooglePlay> getSkuDetailsGooglePlay() {
        String stored = mStorage.get("sku_details_gp_json", "NULL");

        if (TextUtils.equals(stored, "NULL")) {

            stored = mStorage.get("sku_details_gp_json", "[]");
        }
        Type type = new TypeToken<ArrayList<SkuDetailsGooglePlay>>() {
        }.getType();
        return mGson.fromJson(stored, type);
    }

    public void putPurchasesLingvoLive(List<PurchaseLingvoLiveClient> purchasesLL) {
        // Null stores the marker, which hasSavedPurchasesLingvoLive and hasSavedData treat as
        // nothing saved, whereas an empty list is stored as "[]" and counts as saved.
        if (purchasesLL == null) {

            mStorage.put("purchases_ll_json", "NULL");
        } else {
            String json = mGson.toJson(purchasesLL);
            Logger.i(TAG,"putPurchasesLingvoLive : " + json);
            mStorage.put("purchases_ll_json", json);
        }
    }

    public List<PurchaseLingvoLiveClient> getPurchasesLingvoLive() {
        String stored = mStorage.get("purchases_ll_json", "NULL");
        if (TextUtils.equals(stored, "NULL")) {
            stored = mStorage.get("purchases_ll_json", "[]");
        }

        Type type = new TypeToken<ArrayList<PurchaseLingvoLiveClient>>() {
        }.getType();
        return mGson.fromJson(stored, type);
    }

    /**
     * Both a key that was never written and one cleared with null read back as the marker and give
     * false here.
     */
    protected boolean hasSavedPurchasesLingvoLive() {
        String stored = mStorage.get("purchases_ll_json", "NULL");
        return !TextUtils.equals(stored, "NULL");
    }

    public void putPurchasesGooglePlay(List<PurchaseGooglePlay> purchasesGP) {
        // Same rule as the SKU setters: null or empty lists leave the stored value untouched.
        if (purchasesGP == null || purchasesGP.size() == 0) {
            return;
        }

        String json = mGson.toJson(purchasesGP);
        mStorage.put("purchases_gp_json", json);
    }

    public List<PurchaseGooglePlay> getPurchasesGooglePlay() {
        String stored = mStorage.get("purchases_gp_json", "NULL");

        if (TextUtils.equals(stored, "NULL")) {

            stored = mStorage.get("purchases_gp_json", "[]");
        }

        Type type = new TypeToken<ArrayList<PurchaseGooglePlay>>() {
        }.getType();

        return mGson.fromJson(stored, type);
    }

    public boolean hasSavedData() {
        // Each log line prints true when that key is still unset or holds the marker.
        Logger.d(TAG, "PROMO_FRAGMENT: PURCHASES_GP_KEY " + TextUtils.equals(mStorage.get("purchases_gp_json", "NULL"), "NULL"));
        Logger.d(TAG, "PROMO_FRAGMENT: PURCHASES_LL_KEY " + TextUtils.equals(mStorage.get("purchases_ll_json", "NULL"), "NULL"));
        Logger.d(TAG, "PROMO_FRAGMENT: SKU_DETAILS_GP_KEY " + TextUtils.equals(mStorage.get("sku_details_gp_json", "NULL"), "NULL"));
        Logger.d(TAG, "PROMO_FRAGMENT: SKU_DETAILS_LL_KEY " + TextUtils.equals(mStorage.get("sku_details_ll_json", "NULL"), "NULL"));
        // Needs LingvoLive purchases and both SKU lists to be saved; Google Play purchases are
        // only logged and do not affect the result.
        return !TextUtils.equals(mStorage.get("purchases_ll_json", "NULL"), "NULL")
                && !TextUtils.equals(mStorage.get("sku_details_gp_json", "NULL"), "NULL")
                && !TextUtils.equals(mStorage.get("sku_details_ll_json", "NULL"), "NULL");
    }

}

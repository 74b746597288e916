// Stand-in for the Google Play billing service (the Play Store side of IInAppBillingService, billing API 3),
// which can't run here. It answers unpaid: it knows no products and owns no purchases until a test's own call
// adds them (putSkuDetails, putPurchase). A buy intent leads to no purchase screen; the purchase result is
// what the test delivers to the activity. A test binds it for the app with Robolectric's
// ShadowApplication.setComponentNameAndServiceForBindService and registers the BIND intent with the
// ShadowPackageManager. The stand-in store server checks a receipt against the purchases it holds.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlainInAppBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_DEVELOPER_ERROR = 5;
    private static final int RESULT_ITEM_ALREADY_OWNED = 7;

    private final Context mContext;
    /** type + ":" + sku -> SKU details JSON */
    private final Map<String, String> mSkuDetails = new LinkedHashMap<>();
    /** type + ":" + sku -> purchase JSON */
    private final Map<String, String> mPurchases = new LinkedHashMap<>();

    public PlainInAppBillingService(Context context) {
        mContext = context;
    }

    /** Test call: offers a product. */
    public synchronized void putSkuDetails(String type, String sku, String price, String currencyCode,
                                           String title, String description) {
        try {
            JSONObject o = new JSONObject();
            o.put("productId", sku);
            o.put("type", type);
            o.put("price", price);
            o.put("price_currency_code", currencyCode);
            o.put("title", title);
            o.put("description", description);
            mSkuDetails.put(type + ":" + sku, o.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Test call: records that the user owns sku.
     *
     * @return the purchase JSON, as the purchase result delivers it in INAPP_PURCHASE_DATA
     */
    public synchronized String putPurchase(String type, String sku, String orderId, String purchaseToken) {
        try {
            JSONObject o = new JSONObject();
            o.put("orderId", orderId);
            o.put("packageName", mContext.getPackageName());
            o.put("productId", sku);
            o.put("purchaseTime", System.currentTimeMillis());
            o.put("purchaseState", 0);
            o.put("purchaseToken", purchaseToken);
            o.put("autoRenewing", true);
            mPurchases.put(type + ":" + sku, o.toString());
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether the user owns sku under this purchase token: what a store server verifies a receipt against. */
    public synchronized boolean holdsPurchase(String sku, String purchaseToken) {
        for (Map.Entry<String, String> e : mPurchases.entrySet()) {
            try {
                if (e.getKey().endsWith(":" + sku)
                        && new JSONObject(e.getValue()).getString("purchaseToken").equals(purchaseToken)) {
                    return true;
                }
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return false;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && isKnownType(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle result = new Bundle();
        ArrayList<String> skus = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (!isKnownType(type) || skus == null) {
            result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus) {
            String json = mSkuDetails.get(type + ":" + sku);
            if (json != null) {
                details.add(json);
            }
        }
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                            String developerPayload) {
        Bundle result = new Bundle();
        if (!isKnownType(type)) {
            result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
        } else if (mPurchases.containsKey(type + ":" + sku)) {
            result.putInt("RESPONSE_CODE", RESULT_ITEM_ALREADY_OWNED);
        } else if (!mSkuDetails.containsKey(type + ":" + sku)) {
            result.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
        } else {
            // developerPayload is dropped: the purchase JSON from putPurchase never carries it,
            // while Play returns the payload in the purchase data of the bought item.
            Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE")
                    .setPackage("com.android.vending")
                    .putExtra("sku", sku)
                    .putExtra("type", type);
            result.putInt("RESPONSE_CODE", RESULT_OK);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, purchaseScreen, 0));
        }
        return result;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        if (!isKnownType(type)) {
            result.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
            return result;
        }
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // continuationToken is ignored and every held purchase of the type comes back in one
        // answer with no INAPP_CONTINUATION_TOKEN, whereas the Play service can split a long list
        // into pages.
        for (Map.Entry<String, String> e : mPurchases.entrySet()) {
            if (e.getKey().startsWith(type + ":")) {
                skus.add(e.getKey().substring(type.length() + 1));
                data.add(e.getValue());
                // Each purchase gets an empty signature, while Google Play signs
                // INAPP_PURCHASE_DATA with the app's key, so a client that verifies signatures
                // rejects these.
                signatures.add("");
            }
        }
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }

    private static boolean isKnownType(String type) {
        return "subs".equals(type) || "inapp".equals(type);
    }
}

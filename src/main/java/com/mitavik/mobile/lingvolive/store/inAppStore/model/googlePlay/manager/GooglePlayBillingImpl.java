/*
 * Wraps the bound billing service in a stateful helper that must be used in order. Construct it,
 * call startSetup and wait for an OK result, then query SKU details or the owned inventory or
 * start a purchase. Route the activity result to handleActivityResult, and call dispose at the
 * end. mService, mSetupDone and mDisposed gate every call: before setup, after dispose or after a
 * service disconnect, the queries report BILLING_UNAVAILABLE and the flow methods throw
 * IllegalStateException. Results use the service's own codes 0 to 8 next to the helper's negative
 * codes from -1000 down, and getResponseDesc turns either kind into text.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.GetAvailableInAppsGooglePlayInteractorModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabException;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Google Play in-app billing service (API version 3): setup, SKU details and owned
 * purchases queries, the purchase flow and its activity result. Only subscriptions ("subs") are
 * sold, so setup checks subscription support and the inventory holds subscriptions.
 */
public class GooglePlayBillingImpl {
    private static final String TAG = "GooglePlayBillingImpl";

    /**
     * Codes sent by the billing service; 0 means success, and every other value is passed on as
     * the result code.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * The helper's own codes count down from -1000, so getResponseDesc can index its table by
     * -1000 minus the code.
     */
    public static final int IABHELPER_ERROR_BASE = -1000;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_UNKNOWN_ERROR = -1008;
    public static final int IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;

    /**
     * Sent with every service call; setup checks subscription support at this version.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_SUBS = "subs";

    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
    private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
    private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
    private static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String BILLING_PACKAGE = "com.android.vending";

    /**
     * Indexed by the service code itself: code 3 gives "3:Billing Unavailable".
     */
    private static final String[] RESPONSE_DESCRIPTIONS = ("0:OK/1:User Canceled/2:Unknown/"
            + "3:Billing Unavailable/4:Item unavailable/"
            + "5:Developer Error/6:Error/7:Item Already Owned/"
            + "8:Item not owned").split("/");

    /**
     * Indexed by -1000 minus the code: -1004 gives index 4, "-1004:Send intent failed".
     */
    private static final String[] HELPER_ERROR_DESCRIPTIONS = ("-1000:IAB helper error/-1001:Remote exception during initialization/"
            + "-1002:Bad response received/"
            + "-1003:Purchase signature verification failed/"
            + "-1004:Send intent failed/"
            + "-1005:User cancelled/"
            + "-1006:Unknown purchase response/"
            + "-1007:Missing token/"
            + "-1008:Unknown error/"
            + "-1009:Subscriptions not available/"
            + "-1010:Invalid consumption attempt/"
            + "-1011:Subscription update not available").split("/");

    /**
     * onIabSetupFinished gets the setup outcome, and onIabServiceDisconnected fires each time the
     * bound service drops.
     */
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);

        void onIabServiceDisconnected();
    }

    /**
     * Gets the outcome of one purchase flow; the purchase is non-null only on success.
     */
    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, PurchaseGooglePlay purchase);
    }

    private Context mContext;
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only when bindService succeeded; dispose unbinds only in that case.
     */
    private boolean mBound;
    /**
     * Set only after the service reports subscription support; cleared again on disconnect and by
     * dispose.
     */
    private boolean mSetupDone;
    private boolean mDisposed;
    private boolean mSubscriptionsSupported;

    /**
     * State of the single pending purchase flow. Launching a new flow overwrites it, and
     * handleActivityResult reads and clears the listener.
     */
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public GooglePlayBillingImpl() {
        // Keeps the application context, which outlives any activity, for binding and for the
        // package name in each service call.
        mContext = LingvoLiveApplication.getContext().getApplicationContext();
    }

    public boolean isSetup() {
        return mSetupDone;
    }

    /**
     * Binds to the billing service and checks subscription support. The listener learns the
     * outcome on the main thread; without a billing service on the device it gets
     * BILLING_UNAVAILABLE at once.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        if (mSetupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }

        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.d(TAG, "Billing service disconnected.");
                // After a disconnect the queries report BILLING_UNAVAILABLE and launchPurchaseFlow
                // throws until setup succeeds again.
                mService = null;
                mSetupDone = false;
                if (listener != null) {
                    listener.onIabServiceDisconnected();
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is dropped, so the listener hears
                // nothing.
                if (mDisposed) {
                    return;
                }
                Logger.d(TAG, "Billing service connected.");
                mService = IInAppBillingService.Stub.asInterface(service);
                if (mService == null) {
                    notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                            "Billing service unavailable on device."));
                    return;
                }
                try {
                    // Any non-OK code, for example 3 for billing unavailable, is handed to the
                    // listener as the result, and setup stays not done.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        mSubscriptionsSupported = false;
                        notifySetup(listener, new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                    mSubscriptionsSupported = true;
                    mSetupDone = true;
                } catch (RemoteException e) {
                    Logger.w(TAG, e);
                    notifySetup(listener, new IabResult(IABHELPER_REMOTE_EXCEPTION,
                            "RemoteException while setting up in-app billing."));
                    return;
                }
                // Reported after mSetupDone is set, so the listener may query or buy straight
                // away.
                notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        Intent serviceIntent = new Intent(BIND_ACTION);
        serviceIntent.setPackage(BILLING_PACKAGE);
        // Binds only when a matching service exists in the billing package. Otherwise, or when
        // bindService returns false, mBound stays false.
        List<ResolveInfo> intentServices = mContext.getPackageManager().queryIntentServices(serviceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            mBound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        }
        // In that case the listener is called synchronously, before startSetup returns.
        if (!mBound) {
            notifySetup(listener, new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    /**
     * Listeners may be null; a result for a null listener is dropped.
     */
    private void notifySetup(OnIabSetupFinishedListener listener, IabResult result) {
        if (listener != null) {
            listener.onIabSetupFinished(result);
        }
    }

    /**
     * Unbinds from the billing service. The helper can't be used afterwards.
     */
    public void dispose() {
        Logger.d(TAG, "Disposing.");
        // A second dispose skips the unbind because mBound is already false. Afterwards
        // checkNotDisposed makes the flow methods throw.
        mSetupDone = false;
        if (mBound && mServiceConn != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
        mBound = false;
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Queries the details of the given SKUs. The model carries the response code: 0 with the
     * details, otherwise no details.
     */
    public GetAvailableInAppsGooglePlayInteractorModel queryAvailableSkuDetails(String itemType, List<String> skuList) {
        // Reports failures through the model's code instead of throwing, unlike queryInventory.
        if (mDisposed || !mSetupDone || mService == null) {
            return new GetAvailableInAppsGooglePlayInteractorModel(null, BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        }
        List<SkuDetailsGooglePlay> details = new ArrayList<>();
        try {
            int response = querySkuDetails(itemType, skuList, details);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new GetAvailableInAppsGooglePlayInteractorModel(null, response);
            }
        } catch (RemoteException e) {
            Logger.w(TAG, e);
            return new GetAvailableInAppsGooglePlayInteractorModel(null, IABHELPER_REMOTE_EXCEPTION);
        } catch (JSONException | IllegalArgumentException e) {
            // Errors while turning detail JSON into SkuDetailsGooglePlay objects count as a bad
            // response.
            Logger.w(TAG, e);
            return new GetAvailableInAppsGooglePlayInteractorModel(null, IABHELPER_BAD_RESPONSE);
        }
        // A null or empty skuList also ends here, with an empty details list and code 0.
        return new GetAvailableInAppsGooglePlayInteractorModel(details, BILLING_RESPONSE_RESULT_OK);
    }

    /**
     * Reads the subscriptions the user owns and, if asked, the details of those SKUs and of
     * moreSkus.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        if (mDisposed || !mSetupDone || mService == null) {
            throw new IabException(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "IAB helper is not set up.");
        }
        try {
            Inventory inventory = new Inventory();
            // Only subscriptions are read; the inventory holds whatever queryPurchases added, page
            // by page.
            int response = queryPurchases(inventory, ITEM_TYPE_SUBS);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error refreshing inventory (querying owned subscriptions).");
            }
            if (querySkuDetails) {
                // Owned SKUs come first, then each SKU of moreSkus not yet present: owned [a] with
                // moreSkus [a, b, b] gives [a, b].
                List<String> skus = new ArrayList<>(inventory.getAllOwnedSkus(ITEM_TYPE_SUBS));
                if (moreSkus != null) {
                    for (String sku : moreSkus) {
                        if (!skus.contains(sku)) {
                            skus.add(sku);
                        }
                    }
                }
                List<SkuDetailsGooglePlay> details = new ArrayList<>();
                // An empty merged list returns OK without a service call, leaving the inventory
                // without details.
                response = querySkuDetails(ITEM_TYPE_SUBS, skus, details);
                if (response != BILLING_RESPONSE_RESULT_OK) {
                    throw new IabException(response, "Error refreshing inventory (querying prices of subscriptions).");
                }
                for (SkuDetailsGooglePlay d : details) {
                    inventory.addSkuDetails(d);
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
        } catch (JSONException | IllegalArgumentException e) {
            // IllegalArgumentException includes a purchase whose productId matches no
            // Subscription.
            throw new IabException(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
        }
    }

    /**
     * Asks the billing service for a buy intent and starts it for a result with requestCode; the
     * result must be passed to {@link #handleActivityResult(int, int, Intent)}.
     */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");

        // Missing subscription support is reported through the listener, not thrown.
        if (ITEM_TYPE_SUBS.equals(itemType) && !mSubscriptionsSupported) {
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_SUBSCRIPTIONS_NOT_AVAILABLE,
                        "Subscriptions are not available."), null);
            }
            return;
        }

        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, itemType, extraData);
            // A bundle without RESPONSE_CODE counts as OK.
            int response = getResponseCodeFromBundle(buyIntentBundle);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                Logger.e(TAG, "Unable to buy item, Error response: " + getResponseDesc(response));
                if (listener != null) {
                    listener.onIabPurchaseFinished(new IabResult(response, "UNABLE_TO_BUY_ITEM"), null);
                }
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Stored before the activity starts, so handleActivityResult can match the request
            // code and reach this listener and item type.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            mPurchasingItemType = itemType;
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Logger.w(TAG, e);
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
            }
        } catch (RemoteException e) {
            Logger.w(TAG, e);
            if (listener != null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                        "Remote exception while starting purchase flow"), null);
            }
        }
    }

    /**
     * Handles the result of the purchase flow started with requestCode.
     *
     * @return false if the result belongs to another request
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the disposal and setup checks, so results of other requests return false
        // without side effects.
        if (requestCode != mRequestCode) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");

        // The listener is taken and cleared, so each flow reports at most once; a repeated result
        // reaches no listener.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;

        if (data == null) {
            notifyPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }

        // An intent without extras counts as code 0.
        int responseCode = getResponseCodeFromIntent(data);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

        // RESULT_OK with code 0 parses the purchase, and RESULT_OK with another code reports that
        // code. RESULT_CANCELED reports USER_CANCELLED whatever the code, and any other result
        // code reports UNKNOWN_PURCHASE_RESPONSE.
        if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
            if (purchaseData == null || dataSignature == null) {
                notifyPurchase(listener, new IabResult(IABHELPER_UNKNOWN_ERROR,
                        "IAB returned null purchaseData or dataSignature"), null);
                return true;
            }
            PurchaseGooglePlay purchase;
            try {
                // The item type comes from launchPurchaseFlow, not from the returned data.
                purchase = new PurchaseGooglePlay(mPurchasingItemType, purchaseData, dataSignature);
            } catch (JSONException | IllegalArgumentException e) {
                Logger.w(TAG, e);
                notifyPurchase(listener, new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
                return true;
            }
            notifyPurchase(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } else if (resultCode == Activity.RESULT_OK) {
            notifyPurchase(listener, new IabResult(responseCode, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            notifyPurchase(listener, new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            notifyPurchase(listener, new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response."), null);
        }
        return true;
    }

    private void notifyPurchase(OnIabPurchaseFinishedListener listener, IabResult result, PurchaseGooglePlay purchase) {
        if (listener != null) {
            listener.onIabPurchaseFinished(result, purchase);
        }
    }

    private int querySkuDetails(String itemType, List<String> skuList, List<SkuDetailsGooglePlay> out)
            throws RemoteException, JSONException {
        // With nothing to ask, it returns OK and leaves out unchanged.
        if (skuList == null || skuList.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle querySkus = new Bundle();
        // Copied because Bundle.putStringArrayList takes an ArrayList, while the caller may pass
        // any List.
        querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, new ArrayList<>(skuList));
        Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, querySkus);

        // Without a details list, the service's error code is returned. If that code claims OK, or
        // is missing, the response counts as bad.
        if (!skuDetails.containsKey(RESPONSE_GET_SKU_DETAILS_LIST)) {
            int response = getResponseCodeFromBundle(skuDetails);
            return response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE;
        }
        for (String json : skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST)) {
            out.add(new SkuDetailsGooglePlay(itemType, json));
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Pages through the owned purchases: the first call passes a null token, and each response's
     * continuation token feeds the next call until it is null or empty. A non-OK page returns its
     * code, but purchases from earlier pages stay in the inventory.
     */
    private int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
        String continueToken = null;
        do {
            Bundle ownedItems = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            int response = getResponseCodeFromBundle(ownedItems);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            // All three lists must be present, or the page counts as a bad response.
            if (!ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST)
                    || !ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
                    || !ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST)) {
                return IABHELPER_BAD_RESPONSE;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
            ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
            // Purchase data and signatures are paired by index; the item list is only checked for
            // presence.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                inventory.addPurchase(new PurchaseGooglePlay(itemType, purchaseDataList.get(i), signatureList.get(i)));
            }
            // getString gives null when the key is absent, which ends the loop.
            continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
        } while (continueToken != null && continueToken.length() > 0);
        return BILLING_RESPONSE_RESULT_OK;
    }

    private int getResponseCodeFromBundle(Bundle b) {
        // A missing code counts as OK, a Long is narrowed to int, and any other type counts as a
        // bad response.
        Object o = b.get(RESPONSE_CODE);
        if (o == null) {
            return BILLING_RESPONSE_RESULT_OK;
        } else if (o instanceof Integer) {
            return (Integer) o;
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }
        Logger.e(TAG, "Unexpected type for bundle response code: " + o.getClass().getName());
        return IABHELPER_BAD_RESPONSE;
    }

    private int getResponseCodeFromIntent(Intent i) {
        Bundle extras = i.getExtras();
        // Missing extras count as OK, the same as a missing code in the bundle.
        return extras == null ? BILLING_RESPONSE_RESULT_OK : getResponseCodeFromBundle(extras);
    }

    private void checkNotDisposed() {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    /**
     * A readable description of a billing response code or of one of the helper's own codes.
     */
    static String getResponseDesc(int code) {
        // For helper codes, -1020 gives index 20, past the twelve entries, so the result is
        // "-1020:Unknown IAB Helper Error".
        if (code <= IABHELPER_ERROR_BASE) {
            int index = IABHELPER_ERROR_BASE - code;
            if (index < HELPER_ERROR_DESCRIPTIONS.length) {
                return HELPER_ERROR_DESCRIPTIONS[index];
            }
            return code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= RESPONSE_DESCRIPTIONS.length) {
            // Reached for codes -999 to -1 and from 9 up: 12 gives "12:Unknown".
            return code + ":Unknown";
        }
        return RESPONSE_DESCRIPTIONS[code];
    }
}

/*
 * Helpers shared by the store tests: they reach the store server's endpoints, find a row of the
 * language-direction list by its two language names, and make a billing service object bindable by
 * the app the way the Play Store's billing service is. billingOffering builds on installBilling,
 * which also points the store server's receipt checks at that same object. A test must therefore
 * call it before any screen binds billing or sends a receipt. completePurchase then plays back, to
 * the activity that opened a purchase screen, the result Play would return.
 */
package com.mitavik.mobile.lingvolive.store;

import static com.mitavik.mobile.lingvolive.AppTesting.layOut;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.standin.StoreEndpoints;
import com.android.vending.billing.PlainInAppBillingService;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the store part's tests. */
public final class StoreTestSupport {

    /**
     * The account the store tests log in with, shared so that every test uses the same user.
     */
    public static final String USER = "reader@example.org";

    private StoreTestSupport() {
    }

    /**
     * Looks up the store server's endpoint object among the application's servers; installBilling
     * uses it to route receipt checks.
     */
    public static StoreEndpoints store() {
        return StandInApplication.servers().endpoints(StoreEndpoints.class);
    }

    /** The row of a language direction list showing both language names. */
    public static View directionRow(RecyclerView list, String from, String to) {
        // Rows exist as child views only after a layout pass, so the list is laid out first. Only
        // rows laid out as children are searched, not every adapter item.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Both names must match the row's from and to labels exactly, so a "Russian"/"English"
            // search never matches an "English"/"Russian" row.
            if (from.equals(((TextView) row.findViewById(R.id.item_language_direction_name_from)).getText().toString())
                    && to.equals(((TextView) row.findViewById(R.id.item_language_direction_name_to)).getText().toString())) {
                return row;
            }
        }
        // Failing with the pair in the message names the missing direction, instead of letting a
        // caller fail later on a null row.
        throw new AssertionError("no row " + from + " - " + to);
    }

    /**
     * The Play billing stand-in, bound for the app as the Play Store's billing service would be;
     * the store server checks receipts against it.
     */
    public static PlainInAppBillingService installBilling() {
        Application app = RuntimeEnvironment.getApplication();
        PlainInAppBillingService billing = new PlainInAppBillingService(app);
        // The component the app binds for billing; binding with it returns the billing object
        // created above.
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, billing);
        // Binding by component alone is not enough. The package manager must also resolve the BIND
        // action restricted to this package, or the app finds no service to bind.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(name.getPackageName()), info);
        // Receipts sent to the store server are checked against the purchases this same object
        // holds, so a purchase must be put here to be accepted.
        store().checkReceiptsWith(billing);
        return billing;
    }

    /** Play offers the store's two subscriptions at these prices. */
    public static PlainInAppBillingService billingOffering(String monthPrice, String yearPrice) {
        PlainInAppBillingService billing = installBilling();
        // Both SKUs are "subs" priced in USD. Prices pass through as given, for example "$19.99",
        // and the store list shows them from here.
        billing.putSkuDetails("subs", "com.mitavik.lingvolive.premium.1month", monthPrice, "USD", "1 month", "Premium");
        billing.putSkuDetails("subs", "com.mitavik.lingvolive.premium.1year", yearPrice, "USD", "1 year", "Premium");
        return billing;
    }

    /** Play completes the purchase whose screen the activity opened, and hands its data back. */
    public static void completePurchase(Activity activity, String purchase) {
        // Answers the latest intent-sender request with that request's own code, so the activity
        // takes it as the reply to its purchase screen. RESPONSE_CODE 0 is billing's OK code; the
        // purchase JSON goes back unchanged.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("RESPONSE_CODE", 0)
                        .putExtra("INAPP_PURCHASE_DATA", purchase)
                        .putExtra("INAPP_DATA_SIGNATURE", ""));
    }
}

package com.mitavik.mobile.lingvolive.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.standin.ServerState;
import com.mitavik.mobile.lingvolive.standin.StoreEndpoints;
import com.android.vending.billing.PlainInAppBillingService;

import org.robolectric.RuntimeEnvironment;


import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the store part's tests. */
public final class StoreTestSupport {

    public static final String USER = "reader@example.org";

    private StoreTestSupport() {
    }

    public static ServerState state() {
        return StandInApplication.servers().state();
    }

    public static StoreEndpoints store() {
        return StandInApplication.servers().endpoints(StoreEndpoints.class);
    }

    /** Signs the user in as the app stores a sign-in, with a token the stand-in issued. */
    public static void logIn(String user) {
        AuthData.getInstance().logIn(user, state().issueToken(user), TypeAuth.LingvoLive);
        idle();
    }

    /** A yearly subscription of the user, active for another month, on the store stand-in. */
    public static void recordSubscription(String user) {
        state().recordPurchase(user, ServerState.PRODUCT_YEAR,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), true);
    }

    /** Runs the main looper (and waits a little for background threads) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 30 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays out a list as a 480 x 2000 px screen would, so that its rows exist. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    /** The row of a language direction list showing both language names. */
    public static View directionRow(RecyclerView list, String from, String to) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (from.equals(((TextView) row.findViewById(R.id.item_language_direction_name_from)).getText().toString())
                    && to.equals(((TextView) row.findViewById(R.id.item_language_direction_name_to)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + from + " - " + to);
    }

    /**
     * The Play billing stand-in, bound for the app as the Play Store's billing service would be;
     * the store server checks receipts against it.
     */
    public static PlainInAppBillingService installBilling() {
        Application app = RuntimeEnvironment.getApplication();
        PlainInAppBillingService billing = new PlainInAppBillingService(app);
        ComponentName name = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindService(name, billing);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = name.getPackageName();
        info.serviceInfo.name = name.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(name.getPackageName()), info);
        store().checkReceiptsWith(billing);
        return billing;
    }

    /** Play offers the store's two subscriptions at these prices. */
    public static PlainInAppBillingService billingOffering(String monthPrice, String yearPrice) {
        PlainInAppBillingService billing = installBilling();
        billing.putSkuDetails("subs", "com.mitavik.lingvolive.premium.1month", monthPrice, "USD", "1 month", "Premium");
        billing.putSkuDetails("subs", "com.mitavik.lingvolive.premium.1year", yearPrice, "USD", "1 year", "Premium");
        return billing;
    }

    /** Play completes the purchase whose screen the activity opened, and hands its data back. */
    public static void completePurchase(Activity activity, String purchase) {
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent()
                        .putExtra("RESPONSE_CODE", 0)
                        .putExtra("INAPP_PURCHASE_DATA", purchase)
                        .putExtra("INAPP_DATA_SIGNATURE", ""));
    }

    /** The visible texts under a view, joined by '|'. */
    public static String texts(View view) {
        StringBuilder result = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            result.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result.toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

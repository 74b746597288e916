package com.mitavik.mobile.lingvolive.store.inAppStore;

import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.idleUntil;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.layOut;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.logIn;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.PlainInAppBillingService;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.TimeUnit;

/** Job 50: buying the yearly subscription from the store; the store server refuses the receipt. */
@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {

    private static final String YEAR = "com.mitavik.lingvolive.premium.1year";

    @Test
    public void refusedReceiptShowsServerErrorAndGrantsNoPremium() throws Exception {
        PlainInAppBillingService billing = billingOffering("$2.99", "$19.99");
        logIn(USER);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        idleUntil(() -> {
            layOut(list);
            return texts(list).contains("19.99");
        });
        buyButtonOf(list, "12 months").performClick();
        ShadowActivity shadow = shadowOf(store);
        idleUntil(() -> shadow.getLastIntentSenderRequest() != null);
        assertEquals(13707, shadow.getLastIntentSenderRequest().requestCode);

        // Play completes the purchase and hands its data back to the store.
        String purchase = billing.putPurchase("subs", YEAR, "GPA.1", "token-1");
        shadow.callOnActivityResult(13707, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", ""));

        MockWebServer server = StandInApplication.servers().server(LingvoLiveServers.Role.STORE);
        RecordedRequest put = null;
        for (RecordedRequest r; put == null && (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if ("PUT".equals(r.getMethod()) && r.getPath().endsWith("/receipts/googlePlay")) {
                put = r;
            }
        }
        assertNotNull("no receipt sent", put);
        View root = store.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("Server error. Please try again later."));
        assertFalse(PremuimBanner.getInstance().hasOfflineAccess());
    }

    private static View buyButtonOf(ViewGroup group, String duration) {
        View title = group.findViewById(R.id.duration);
        if (title instanceof TextView && duration.equals(((TextView) title).getText().toString())) {
            return group.findViewById(R.id.buy);
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewGroup) {
                View found = buyButtonOf((ViewGroup) group.getChildAt(i), duration);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * The test stubs billing with two prices, logs the user in and opens the feed, which must start
 * the banner screen. The banner is then built from that intent, waited on until the yearly price
 * appears, and bought. The purchase is completed through the billing stub, and the test ends once
 * the app grants offline access.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.completePurchase;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.PlainInAppBillingService;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in user without premium is offered the yearly subscription on resume, at Play's
 * price; buying it there turns premium on.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumBannerActivityTest {

    @Test
    public void bannerOfferedOnResumeSellsTheYear() {
        PlainInAppBillingService billing = billingOffering("$2.99", "$19.99");
        logIn(USER);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        Intent banner = nextStarted(feed, PremiumBannerActivity.class);

        PremiumBannerActivity activity = Robolectric.buildActivity(PremiumBannerActivity.class, banner).setup().get();
        // The price arrives asynchronously from billing, so the yearly field is polled until it
        // contains 19.99.
        waitFor(() -> ((TextView) activity.findViewById(R.id.priceYear)).getText().toString().contains("19.99"));
        View buy = activity.findViewById(R.id.btnBuy);
        assertTrue(buy.isShown() && buy.isEnabled());
        buy.performClick();
        // Waits until the click has reached the activity's intent-sender request, which the shadow
        // records.
        waitFor(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        completePurchase(activity, billing.putPurchase("subs", "com.mitavik.lingvolive.premium.1year", "GPA.1", "token-1"));
        waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess());
    }
}

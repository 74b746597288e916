/*
 * Runs the yearly purchase twice: once with the receipt Play holds, once with a receipt whose
 * token has been changed. Each test offers both subscriptions, logs in, opens the store through
 * buyTheYear and completes the purchase. The store server's check against the same billing object
 * then decides between premium turning on and an error message.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.completePurchase;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.vending.billing.PlainInAppBillingService;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying the yearly subscription from the store. The store server accepts the receipt of a
 * purchase that Play holds, and premium turns on; it refuses any other.
 */
@RunWith(RobolectricTestRunner.class)
public class BuySubscriptionTest {

    /**
     * The yearly SKU that billingOffering registers; the purchase must name it for the receipt to
     * match an offered product.
     */
    private static final String YEAR = "com.mitavik.lingvolive.premium.1year";

    @Test
    public void boughtSubscriptionTurnsPremiumOn() {
        PlainInAppBillingService billing = billingOffering("$2.99", "$19.99");
        logIn(USER);
        StoreActivity store = buyTheYear();
        // putPurchase records the purchase on Play's side and returns its data. That data goes
        // back to the activity unchanged, so the server finds the matching "token-1".
        completePurchase(store, billing.putPurchase("subs", YEAR, "GPA.1", "token-1"));
        waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess());
    }

    @Test
    public void receiptThatPlayDoesNotHoldIsRefused() {
        PlainInAppBillingService billing = billingOffering("$2.99", "$19.99");
        logIn(USER);
        StoreActivity store = buyTheYear();
        // Play still holds "token-1", but the returned data names "token-2", so the server's check
        // finds no matching purchase.
        completePurchase(store, billing.putPurchase("subs", YEAR, "GPA.1", "token-1").replace("token-1", "token-2"));
        View root = store.getWindow().getDecorView();
        // The refusal shows up as this message somewhere in the window, so texts reads the whole
        // decor view.
        waitFor(() -> texts(root).contains("Server error. Please try again later."));
        // Checked only after the message appears, so the refused receipt has been handled before
        // premium state is read.
        assertFalse(PremuimBanner.getInstance().hasOfflineAccess());
    }

    /** The user taps "buy" on the 12 months offer; Play's purchase screen opens. */
    private static StoreActivity buyTheYear() {
        // setup() takes the activity through create, start and resume, so the list starts loading
        // at once.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        // "19.99" appears once the yearly price has loaded, so the row below can be found.
        waitFor(() -> shownText(list).contains("19.99"));
        ((View) textView(list, "12 months").getParent()).findViewById(R.id.buy).performClick();
        // The purchase screen opens through an intent sender; completePurchase answers that
        // request.
        waitFor(() -> shadowOf(store).getLastIntentSenderRequest() != null);
        return store;
    }
}

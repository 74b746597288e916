/*
 * Covers three store behaviours. Opening the store from the Feed's Premium button shows both
 * products at Play's prices. A price with a thousands comma keeps its digits. A promotion set in
 * the server state shows a card whose button starts the clipboard share screen. Every test calls
 * billingOffering before the store starts, then waits for the list's text before asserting on it.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.share.ShareToClipboardActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Feed's "Premium" button opens the store, which offers the store server's products at
 * Play's prices. A promotion the store runs shows a card that shares the referral link.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void premiumButtonOpensTheStoreWithTheServersProducts() {
        // Billing is installed before the Feed starts, so the store it opens can bind it and price
        // its products.
        billingOffering("$2.99", "$19.99");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // FeedActivity.setupPremiumButton sets the listener on the title view holding the button.
        ((View) feed.findViewById(R.id.fragment_feed_premium_button).getParent()).performClick();
        StoreActivity store = started(feed, StoreActivity.class);
        RecyclerView list = store.findViewById(R.id.rvStore);
        // The yearly price arrives after the list is first drawn, so its text is awaited before
        // the whole list is read.
        waitFor(() -> shownText(list).contains("19.99"));
        String shown = texts(list);
        // Each label and its price are consecutive lines of the collected text. The expected
        // prices carry no dollar sign, for example "2.99" from "$2.99".
        assertTrue(shown, shown.contains("1 month\n2.99") && shown.contains("12 months\n19.99"));
    }

    @Test
    public void priceWithAThousandsCommaKeepsItsValue() {
        // "$1,299.99" puts a thousands comma into the yearly price, which is the case under test.
        billingOffering("$2.99", "$1,299.99");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        // Waits on the monthly row rather than the yearly one, because the yearly text is what the
        // assert checks.
        waitFor(() -> shownText(list).contains("1 month\n2.99"));
        String shown = texts(list);
        // The expected form is "1299.99 $": comma dropped, digits kept, currency sign after the
        // number.
        assertTrue(shown, shown.contains("12 months\n1299.99 $"));
    }

    @Test
    public void promotionCardSharesTheReferralLink() {
        // Set in the server state before the store starts, so the store's first load includes the
        // promotion.
        state().offerPromoProduct(6, "ref-jan-2016", 1);
        billingOffering("$2.99", "$19.99");
        logIn(USER);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        // The share button can exist before it is shown or enabled, so the test waits for both;
        // otherwise the click could be ignored.
        waitFor(() -> {
            layOut(list);
            View share = list.findViewById(R.id.store_promo_activate);
            return share != null && share.isShown() && share.isEnabled();
        });
        list.findViewById(R.id.store_promo_activate).performClick();
        // With no other app to share to, the copy-to-clipboard entry opens directly.
        nextStarted(store, ShareToClipboardActivity.class);
    }
}

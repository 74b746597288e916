package com.mitavik.mobile.lingvolive.store.inAppStore;

import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.billingOffering;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.idleUntil;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.layOut;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.logIn;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.state;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
 * Job 49: the Feed's "Premium" button opens the store, which offers the store server's products at
 * Play's prices. Job 55: a promotion the store runs shows a card that shares the referral link.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    @Test
    public void premiumButtonOpensTheStoreWithTheServersProducts() {
        billingOffering("$2.99", "$19.99");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // FeedActivity.setupPremiumButton sets the listener on the title view holding the button.
        ((View) feed.findViewById(R.id.fragment_feed_premium_button).getParent()).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        idleUntil(() -> {
            layOut(list);
            return texts(list).contains("19.99");
        });
        String shown = texts(list);
        assertTrue(shown, shown.contains("1 month|2.99") && shown.contains("12 months|19.99"));
    }

    @Test
    public void promotionCardSharesTheReferralLink() {
        state().offerPromoProduct(6, "ref-jan-2016", 1);
        billingOffering("$2.99", "$19.99");
        logIn(USER);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.rvStore);
        idleUntil(() -> {
            layOut(list);
            View share = list.findViewById(R.id.store_promo_activate);
            return share != null && share.isShown() && share.isEnabled();
        });
        list.findViewById(R.id.store_promo_activate).performClick();
        // With no other app to share to, the copy-to-clipboard entry opens directly.
        idleUntil(() -> {
            Intent next = shadowOf(store).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(ShareToClipboardActivity.class.getName());
        });
    }
}

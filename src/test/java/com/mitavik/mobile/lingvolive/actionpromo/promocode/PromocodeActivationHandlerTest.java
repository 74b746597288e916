/*
 * Each test logs in, opens the feed with a view intent carrying the code in its serialNumber
 * extra, runs 2 s of looper time and confirms the activation dialog. Dialogs are found by TAG plus
 * Activate, Activated or Error. The accepted case then waits for the success dialog and offline
 * access, and the refused case reads the error dialog's message.
 */
package com.mitavik.mobile.lingvolive.actionpromo.promocode;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.store.StoreTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A promo code from a push or link opens the activation dialog; the store accepts a code it
 * issued, which turns premium on, and refuses others.
 */
@RunWith(RobolectricTestRunner.class)
public class PromocodeActivationHandlerTest {

    private static final String TAG = "PromocodeActivationHandler";

    @Test
    public void issuedCodeGivesPremium() {
        store().registerPromoCode("SPRING-2027", 30);
        FeedActivity feed = activate("SPRING-2027");
        waitFor(() -> dialog(feed, TAG + "Activated") != null);
        waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess());
    }

    @Test
    public void unknownCodeIsRefused() {
        FeedActivity feed = activate("NO-SUCH-CODE");
        waitFor(() -> dialog(feed, TAG + "Error") != null);
        TextView message = dialog(feed, TAG + "Error").getView().findViewById(R.id.message);
        assertEquals(feed.getString(R.string.promo_activation_error_invalid), message.getText().toString());
    }

    /** The signed-in user opens the app from a push carrying the code and confirms it in the dialog. */
    private static FeedActivity activate(String code) {
        logIn(StoreTestSupport.USER);
        Intent push = new Intent(Intent.ACTION_VIEW).putExtra("serialNumber", code);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, push).setup().get();
        // idleFor advances the looper clock by 2 s, running posts delayed up to then; the dialog
        // must exist right after, with no polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DialogFragment edit = dialog(feed, TAG + "Activate");
        // Matching the code plus a newline needs a shown text that ends with the code.
        assertTrue(texts(edit.getView()).contains(code + "\n"));
        edit.getView().findViewById(R.id.positive_button).performClick();
        return feed;
    }

    /**
     * Returns null while no fragment has the tag, which the waitFor conditions rely on.
     */
    private static DialogFragment dialog(FeedActivity feed, String tag) {
        return (DialogFragment) feed.getFragmentManager().findFragmentByTag(tag);
    }
}

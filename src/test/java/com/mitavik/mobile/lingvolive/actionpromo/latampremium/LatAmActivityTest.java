/*
 * A single test runs the share twice for the same user. The first time, the screen must finish,
 * the next screen it starts must be the store, and offline access must arrive. The second time, an
 * error dialog must appear with the already-activated message. shareOnTwitter builds a fresh
 * screen each time and clicks its share button.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmActivity;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumFragment;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * While the store runs the LatAm promotion, sharing the app on Twitter (POST offline/shared)
 * gives offline access and opens the store; a second share is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LatAmActivityTest {

    @Test
    public void shareGivesOfflineAccessOnce() {
        state().offerPromoProduct(5, "promo-latam-share-offline", 1);
        logIn(USER);
        LatAmActivity activity = shareOnTwitter();
        waitFor(activity::isFinishing);
        // started asserts that the next started intent targets the store screen and then builds
        // that screen.
        started(activity, StoreActivity.class);
        waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess());

        LatAmActivity again = shareOnTwitter();
        // The refusal arrives asynchronously, so the dialog is polled for by tag before its view
        // is read.
        waitFor(() -> again.getFragmentManager().findFragmentByTag(LatAmPremiumFragment.DIALOG_ERROR_TAG) != null);
        DialogFragment error = (DialogFragment) again.getFragmentManager().findFragmentByTag(LatAmPremiumFragment.DIALOG_ERROR_TAG);
        assertEquals(again.getString(R.string.offline_already_activated_by_other_action),
                ((TextView) error.getView().findViewById(R.id.message)).getText().toString());
    }

    private static LatAmActivity shareOnTwitter() {
        LatAmActivity activity = Robolectric.buildActivity(LatAmActivity.class).setup().get();
        activity.findViewById(R.id.twitter).performClick();
        return activity;
    }
}

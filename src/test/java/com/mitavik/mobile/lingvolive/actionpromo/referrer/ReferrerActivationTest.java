/*
 * Both tests seed the private preferences file that holds the link state, log the user in, open
 * the feed, and then poll the store's record and the preferences until the referrer has been
 * handled. A friend's referrer is recorded and its id removed while the active-link flag stays
 * true. The user's own login used as the referrer leaves no record and clears both the id and the
 * flag.
 */
package com.mitavik.mobile.lingvolive.actionpromo.referrer;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.USER;
import static com.mitavik.mobile.lingvolive.store.StoreTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A referral link's referrer, kept by the app, is activated for the signed-in user; the
 * store refuses a self-referral and the link is then dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferrerActivationTest {

    @Test
    public void referrerIsActivatedOnceTheUserIsSignedIn() {
        SharedPreferences branch = openedFromReferralLink("friend-42");
        waitFor(() -> "friend-42".equals(store().referrerOf(USER)));
        waitFor(() -> !branch.contains("REFERRER_ID"));
        // Checked after the id is gone, so the flag is read once the app has finished with the
        // link.
        assertEquals(true, branch.getBoolean("HAS_ACTIVE_REFERRAL_LINK", false));
    }

    @Test
    public void refusedReferrerDropsTheLink() {
        SharedPreferences branch = openedFromReferralLink(USER);
        waitFor(() -> !branch.getBoolean("HAS_ACTIVE_REFERRAL_LINK", true));
        assertNull(store().referrerOf(USER));
        assertNull(branch.getString("REFERRER_ID", null));
    }

    /** The app holds the link's referrer as its link session left it; the user signs in and opens the app. */
    private static SharedPreferences openedFromReferralLink(String referrerId) {
        SharedPreferences branch = RuntimeEnvironment.getApplication().getSharedPreferences("branch", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before logIn and the feed start.
        branch.edit().putString("REFERRER_ID", referrerId).putBoolean("HAS_ACTIVE_REFERRAL_LINK", true).commit();
        logIn(USER);
        Robolectric.buildActivity(FeedActivity.class).setup();
        return branch;
    }
}

/*
 * Before each test, registers a store app for the market link of this app's own package and a mail
 * app for the intent MailUtils builds, so both intents resolve. A five-star click then starts the
 * market link and finishes the activity. A two-star click shows the what's-wrong panel, and the
 * write button then starts an ACTION_SEND mail with text and finishes the activity.
 */
package com.mitavik.mobile.lingvolive.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.share.MailUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

/** Rating the app sends five stars to the Play Store and a lower rating to a mail. */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    /** A Play Store and a mail app, as on a device. */
    @Before
    public void installStoreAndMailApps() {
        // Without these entries no activity would resolve for the market or mail intents.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The market URI is built from the app's package name, the same string the five-star test
        // expects.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                + RuntimeEnvironment.getApplication().getPackageName())), app("com.android.vending"));
        // The mail intent is built with the same MailUtils call and all-null arguments, so its
        // resolve entry matches that shape of intent.
        pm.addResolveInfoForIntent(MailUtils.getMailIntent(null, null, null, null), app("com.example.mail"));
    }

    /**
     * Builds a minimal ResolveInfo naming the package and an activity called packageName +
     * ".Main", e.g. "com.android.vending.Main".
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void fiveStarsOpenThePlayStore() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        activity.findViewById(R.id.star5).performClick();
        // Four seconds of looper time cover the delay before the store is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertNotNull(market);
        assertEquals("market://details?id=" + activity.getPackageName(), String.valueOf(market.getData()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRatingAsksWhatIsWrongAndWritesAMail() {
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        activity.findViewById(R.id.star2).performClick();
        // Two seconds let the what's-wrong panel appear before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.findViewById(R.id.container_whats_wrong).isShown());

        activity.findViewById(R.id.btn_write).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Only the presence of body text is checked, and the text itself is the failure message.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT) != null);
        assertTrue(activity.isFinishing());
    }
}

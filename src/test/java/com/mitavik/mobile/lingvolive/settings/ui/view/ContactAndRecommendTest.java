/*
 * Opens Settings with no login, installs mail, SMS and Twitter handlers in the shadow package
 * manager, and sets the default SMS package. It then clicks, in order, contact support, recommend,
 * mail, SMS, Twitter and Facebook, and checks each started intent's action, type, target package
 * or component, and subject or text. The order matters because each getNextStartedActivity takes
 * one started intent, so each check reads the intent from the click just before it.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.share.facebook.ShareFacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephony;

/** Contact support and recommend the app, each through the app that does it on a phone. */
@RunWith(RobolectricTestRunner.class)
public class ContactAndRecommendTest {

    @Test
    public void settingsHandMailSmsTweetAndFacebookToTheirApps() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowPackageManager packages = shadowOf(settings.getPackageManager());
        // Mail is registered for ACTION_SEND with message/rfc822, SMS for ACTION_SEND with
        // text/plain, and Twitter for ACTION_VIEW on https links.
        install(packages, "org.mail", Intent.ACTION_SEND, "message/rfc822", null);
        install(packages, "org.sms", Intent.ACTION_SEND, "text/plain", null);
        install(packages, "com.twitter.android", Intent.ACTION_VIEW, null, "https");
        // Making org.sms the default SMS package is what the SMS check at the end relies on when
        // it expects the intent to target org.sms.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("org.sms");
        // The anonymous profile row being shown means Settings has finished loading before any
        // click.
        waitFor(() -> settings.findViewById(R.id.profile_anon).isShown());

        click(settings, R.id.item_connect);
        Intent support = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, support.getAction());
        assertEquals(settings.getString(R.string.send_mail_feedback_subject), support.getStringExtra(Intent.EXTRA_SUBJECT));

        click(settings, R.id.share_with_friends);
        // The recommend panel must be open before its mail, SMS, Twitter and Facebook buttons can
        // be clicked.
        assertTrue("recommend choices shown", settings.findViewById(R.id.share).isShown());

        click(settings, R.id.button_mail);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals(settings.getString(R.string.menu_email_recommend_friend_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        click(settings, R.id.button_sms);
        Intent sms = shadowOf(settings).getNextStartedActivity();
        assertEquals("org.sms", sms.getPackage());
        assertEquals(settings.getString(R.string.share_android_message), sms.getStringExtra(Intent.EXTRA_TEXT));

        click(settings, R.id.button_twitter);
        Intent tweet = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getComponent().getPackageName());
        // The tweet is a view intent on a twitter.com https link that the https filter registered
        // above resolves to the Twitter package.
        assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));

        click(settings, R.id.button_fb);
        assertEquals(ShareFacebookActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** A click as a user makes it: ButterKnife takes one click per frame. */
    private static void click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        // Without this idle the next click would land in the same frame and be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers an activity named app + ".Main" with a filter for the action and CATEGORY_DEFAULT,
     * which Android requires for implicit intents sent through startActivity. The data type and
     * scheme are added only when not null, and addDataType throws a checked exception, hence
     * throws Exception.
     */
    private static void install(ShadowPackageManager packages, String app, String action, String type, String scheme)
            throws Exception {
        ComponentName component = new ComponentName(app, app + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            filter.addDataType(type);
        }
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(component, filter);
    }
}

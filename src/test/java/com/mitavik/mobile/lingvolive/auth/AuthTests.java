package com.mitavik.mobile.lingvolive.auth;

import static com.mitavik.mobile.lingvolive.AppTesting.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.mitavik.mobile.lingvolive.standin.ServerState;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared steps of the auth part's tests. */
public final class AuthTests {

    private AuthTests() {
    }

    /** The link of the last mail the server sent to this address. */
    public static String lastLink(String email) {
        List<ServerState.Mail> mails = state().mails();
        // Walks backward so that the newest mail to the address wins when several were sent.
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i).to.equals(email)) {
                return mails.get(i).link;
            }
        }
        throw new AssertionError("no mail to " + email);
    }

    /** Taps a link in a mail: the system opens it in the app only where the app's link filter takes it. */
    public static FeedActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity checks the app's intent filters, so a link the manifest doesn't claim
        // fails here instead of opening the feed anyway.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the app does not open " + link, target);
        assertEquals(FeedActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
    }
}

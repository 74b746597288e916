/*
 * Opens FeedActivity with a VIEW intent for a web link on the app's host and checks which screen
 * it starts next. A reset-password link must reach RestorePasswordActivity, and a post link must
 * reach PostActivity. The openLink here is local to this test and returns the started intent
 * rather than a screen.
 */
package com.mitavik.mobile.lingvolive.feed.intentHandlers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.auth.activity.RestorePasswordActivity;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** App links reach their targets through FeedActivity's handler chain. */
@RunWith(RobolectricTestRunner.class)
public class FeedIntentFilterManagerTest {

    @Test
    public void linksOpenTheirScreens() {
        assertEquals(RestorePasswordActivity.class.getName(), openLink("/resetPassword?code=c0de").getComponent().getClassName());
        assertEquals(PostActivity.class.getName(), openLink("/en/posts/15").getComponent().getClassName());
    }

    private static Intent openLink(String pathAndQuery) {
        // The URI is the app's web host from HttpEngine plus the given path and query, so only the
        // path decides the target.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(HttpEngine.getHostInWebFormat() + pathAndQuery));
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class, link).setup().get();
        // Idling runs work posted during setup, so any activity started while handling the link is
        // queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the next started intent is returned and checked by its component class; the
        // FeedActivity itself is not kept.
        return shadowOf(activity).getNextStartedActivity();
    }
}

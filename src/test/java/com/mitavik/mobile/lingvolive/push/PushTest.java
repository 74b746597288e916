/*
 * Creates a post for one account and a comment on it from another, logs in as the post's author
 * and hands the push service a data message describing that comment. It then waits for a system
 * notification, checks that its text contains the comment, and checks that its content intent
 * opens PostActivity for the commented post.
 */
package com.mitavik.mobile.lingvolive.push;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.push.fcm.LingvoLivePushFcmListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push about the community becomes a system notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void socialPushNotifiesOfACommentOnMyPost() throws Exception {
        long mine = translation("me@lingvo.test", "cat", "кошка");
        // The comment's id comes back as the response body and goes into eventObjectId below.
        long comment = Long.parseLong(send("bob@lingvo.test", "POST", "/social/new/comment?postId=" + mine + "&message=meow", null));
        logIn("me@lingvo.test");
        // The keys form the message's data payload: the subscription and root post are the
        // author's post, the event is the comment, and eventObjectText is the text expected in the
        // notification.
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("badge", "1");
        data.putString("eventObjectText", "meow");
        data.putString("rootPostId", String.valueOf(mine));
        data.putString("subscriptionObjectId", String.valueOf(mine));
        data.putString("subscriptionObjectType", "Translation");
        data.putString("eventObjectId", String.valueOf(comment));
        data.putString("eventObjectType", "Comment");
        // The service is built through Robolectric so it has a context, then onMessageReceived is
        // called directly.
        LingvoLivePushFcmListenerService service = Robolectric.buildService(LingvoLivePushFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may be posted after onMessageReceived returns, so the test waits for
        // it.
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertTrue(String.valueOf(shadowOf(notification).getContentText()), String.valueOf(shadowOf(notification).getContentText()).contains("meow"));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // The content intent either is the post intent or carries it in an "INTENT" extra, and
        // both shapes are accepted.
        Intent post = opens.hasExtra("INTENT") ? (Intent) opens.getParcelableExtra("INTENT") : opens;
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        // The default of 0 makes a missing post id fail, unless the post's id were itself 0.
        assertEquals(mine, post.getLongExtra(PostActivity.KEY_POST_ID, 0));
    }
}

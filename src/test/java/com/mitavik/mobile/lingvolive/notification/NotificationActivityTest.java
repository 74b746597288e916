package com.mitavik.mobile.lingvolive.notification;

import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.view.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Job 28: a comment on my post comes as a notification, counted as unread until I read it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsMyNotificationsAndTheUnreadCount() throws Exception {
        long mine = translation("me@lingvo.test", "cat", "кошка");
        send("bob@lingvo.test", "POST", "/social/new/comment?postId=" + mine + "&message=meow", null);
        logIn("me@lingvo.test");
        NotificationUpdater updater = LingvoLiveApplication.app().getGraph().notificationUpdater();
        AtomicInteger unread = new AtomicInteger(-1);
        updater.attachListener(unread::set);
        updater.tryUpdate();
        waitFor("the unread count", () -> unread.get() == 1);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        waitFor("the notification", () -> shownText(list).contains("bob"));
        inList(list, R.id.root_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(PostActivity.class, opened).setup();
        waitFor("the count after reading", () -> unread.get() == 0);
    }
}

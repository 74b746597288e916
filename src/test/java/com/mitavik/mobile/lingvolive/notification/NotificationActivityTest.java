package com.mitavik.mobile.lingvolive.notification;

import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.notification.view.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28: a comment on my post comes as a notification, counted on the avatar as the Feed opens, until I read it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsMyNotificationsAndTheUnreadCount() throws Exception {
        long mine = translation("me@lingvo.test", "cat", "кошка");
        send("bob@lingvo.test", "POST", "/social/new/comment?postId=" + mine + "&message=meow", null);
        logIn("me@lingvo.test");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        TextView badge = feed.findViewById(R.id.profile_avatar_badge);
        waitFor("the unread count on the avatar", () -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        waitFor("the notification", () -> shownText(list).contains("bob"));
        inList(list, R.id.root_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(PostActivity.class, opened).setup();
        waitFor("the count after reading", () -> badge.getVisibility() != View.VISIBLE);
    }
}

/*
 * Seeds a post by the logged-in account and a comment on it by another account, opens the feed and
 * waits for the avatar badge to show 1. It then opens the notifications list, taps the entry,
 * expects PostActivity to start, and waits for the same badge to hide. The badge belongs to the
 * feed activity built earlier, so the final wait only passes if that still-live feed updates after
 * the notification is read.
 */
package com.mitavik.mobile.lingvolive.notification;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;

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

/** A comment on my post comes as a notification, counted on the avatar as the Feed opens, until I read it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void showsMyNotificationsAndTheUnreadCount() throws Exception {
        long mine = translation("me@lingvo.test", "cat", "кошка");
        // The comment text travels in the query string and the body is null.
        send("bob@lingvo.test", "POST", "/social/new/comment?postId=" + mine + "&message=meow", null);
        // The login comes after seeding, as the post's author, whose notifications and badge are
        // checked.
        logIn("me@lingvo.test");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        TextView badge = feed.findViewById(R.id.profile_avatar_badge);
        // getText returns a CharSequence, often not a String, so contentEquals compares characters
        // where "1".equals would fail.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> shownText(list).contains("bob"));
        // The tap goes to the item's root layout, the view whose click opens the post.
        inList(list, R.id.root_layout).performClick();
        started(activity, PostActivity.class);
        waitFor(() -> badge.getVisibility() != View.VISIBLE);
    }
}

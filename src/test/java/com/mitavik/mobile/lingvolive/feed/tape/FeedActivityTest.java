/*
 * Seeds two translations from different accounts, opens the feed activity under Robolectric and
 * checks that its list shows both posts and both authors, with the later post above the earlier
 * one.
 */
package com.mitavik.mobile.lingvolive.feed.tape;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.translation;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Feed tab shows the community's posts from GET /feed, newest first. */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    @Test
    public void showsTheCommunityFeed() throws Exception {
        // The order of these two calls is what the test checks: the post created second must be
        // listed first.
        translation("bob@lingvo.test", "cat", "кошка");
        translation("ann@lingvo.test", "dog", "собака");
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        View list = activity.findViewById(R.id.historyRecyclerView);
        // The test waits for "cat", the older post, before reading the list text once and checking
        // both posts and both authors in it.
        waitFor(() -> shownText(list).contains("cat"));
        String shown = shownText(list);
        // The indexOf >= 0 guard is needed because a missing "dog" gives -1, and -1 <
        // indexOf("cat") would otherwise pass.
        assertTrue(shown, shown.indexOf("dog") >= 0 && shown.indexOf("dog") < shown.indexOf("cat"));
        assertTrue(shown, shown.contains("bob") && shown.contains("ann"));
    }
}

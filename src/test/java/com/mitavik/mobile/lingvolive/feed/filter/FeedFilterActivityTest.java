/*
 * Seeds a translation and a note from bob, opens the feed, and uses FeedFilterActivity to pick
 * notes only. After the filter screen closes, the feed must drop the translation but keep the
 * note. The filter button must show the notes label, and a feed request for postKinds=Note must
 * have reached the server.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed filter narrows the feed to notes, and the choice is kept. */
@RunWith(RobolectricTestRunner.class)
public class FeedFilterActivityTest {

    @Test
    public void showsOnlyNotes() throws Exception {
        translation("bob@lingvo.test", "cat", "кошка");
        note("bob@lingvo.test", "a note about cats");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        View list = feed.findViewById(R.id.historyRecyclerView);
        // Seeing the translation's кошка shows the unfiltered feed has loaded before the filter is
        // changed.
        waitFor(() -> shownText(list).contains("кошка"));

        feed.findViewById(R.id.fragment_feed_filter_button).performClick();
        FeedFilterActivity filter = started(feed, FeedFilterActivity.class);
        // The notes button sits in the filter list's rows, so inList lays the list out before
        // finding it.
        inList(filter.findViewById(R.id.feed_filter_list), R.id.feedTypeFreePostButton).performClick();
        // The filter screen is closed with finish(). The feed's change is awaited afterwards
        // rather than checked at once.
        filter.finish();

        waitFor(() -> !shownText(list).contains("кошка"));
        assertTrue(shownText(list).contains("a note about cats"));
        String label = ((Button) feed.findViewById(R.id.fragment_feed_filter_button)).getText().toString();
        assertTrue(label, label.equals(feed.getString(R.string.post_kinds_notes)));
        // The exact path and query order must match a request the server recorded, with EN's id as
        // the language.
        assertTrue(request("/feed?postKinds=Note&take=20&languageIds=1033") != null);
    }
}

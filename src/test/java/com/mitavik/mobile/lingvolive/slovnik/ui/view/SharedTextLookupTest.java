/*
 * Covers two entry points into lookup. A text/plain ACTION_SEND aimed at FeedActivity must make it
 * start SlovnikActivity. The captured intent is then used to build Search, which must show the
 * text in its field and request the word list for that prefix. An intent with a push word sent to
 * PushZoneActivity must start ZoneActivity with a SearchResponse built from its extras, and the
 * activity must then finish.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.zones.PushZoneActivity;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text shared from another app opens the search with it; a push word opens its article. */
@RunWith(RobolectricTestRunner.class)
public class SharedTextLookupTest {

    @Test
    public void sharedTextIsLookedUp() throws Exception {
        // Adds a hello entry on the server, so the prefix query has a word to match.
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\n");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
                .setClass(RuntimeEnvironment.getApplication(), FeedActivity.class);
        // The share intent names FeedActivity explicitly, so no intent resolution is involved.
        Activity feed = Robolectric.buildActivity(FeedActivity.class, share).setup().get();
        Intent[] started = new Intent[1];
        // Polls the started activities, keeping the last one read and skipping others until one
        // targets SlovnikActivity.
        waitFor(() -> (started[0] = shadowOf(feed).getNextStartedActivity()) != null
                && SlovnikActivity.class.getName().equals(started[0].getComponent().getClassName()));
        assertEquals(SlovnikActivity.class.getName(), started[0].getComponent().getClassName());

        // Building Search from the captured intent carries the shared text into it.
        SlovnikActivity search = Robolectric.buildActivity(SlovnikActivity.class, started[0]).setup().get();
        // The field is filled asynchronously, so the test waits for it.
        waitFor(() -> "hello".equals(((EditText) search.findViewById(R.id.search_edit_text)).getText().toString()));
        // The shared text is queried as a prefix, just as typed text is.
        assertNotNull(request("/Translation/WordListPart?prefix=hello"));
    }

    @Test
    public void pushWordOpensItsArticle() throws Exception {
        // The language ids go in as double extras, yet the SearchResponse that is started must
        // report them as the ints 1033 and 1049.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushZoneActivity.class)
                .putExtra("KEY_SEARCH_WORD", "hello").putExtra("KEY_SEARCH_SRC_LANG", 1033d).putExtra("KEY_SEARCH_DEST_LANG", 1049d);
        Activity activity = Robolectric.buildActivity(PushZoneActivity.class, push).setup().get();
        // The article is started within setup itself, so no wait is needed.
        Intent zone = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
        SearchResponse word = zone.getParcelableExtra("KEY_SEARCH_RESPONSE");
        assertEquals("hello", word.getHeading());
        assertEquals(1033, word.getSourceLanguageId());
        assertEquals(1049, word.getTargetLanguageId());
        // The activity finishes once it has forwarded the word.
        assertTrue(activity.isFinishing());
    }
}

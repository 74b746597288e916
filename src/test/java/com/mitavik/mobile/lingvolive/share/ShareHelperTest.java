/*
 * Opens a post, taps its repost button and follows the share flow to the clipboard. If the intent
 * the post starts is a chooser, its wrapped target and its initial intents are collected;
 * otherwise only the intent itself is collected. The intent addressed to ShareToClipboardActivity
 * is picked out and built as an activity. The clipboard must then hold a text ending in the post's
 * id.
 */
package com.mitavik.mobile.lingvolive.share;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sharing a post offers the other apps and the copy-to-clipboard entry, which copies its link. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void sharesAPostLink() throws Exception {
        long id = translation("bob@lingvo.test", "cat", "кошка");
        PostActivity post = openPost(id);
        View list = post.findViewById(R.id.recyclerView);
        // The list fills asynchronously, and waiting for the word keeps the click off an empty
        // list.
        waitFor(() -> shownText(list).contains("cat"));
        inList(list, R.id.feed_post_info_repost).performClick();

        Intent shown = shadowOf(post).getNextStartedActivity();
        List<Intent> offered = new ArrayList<>();
        // Both the wrapped intent and the initial intents are gathered, since the clipboard entry
        // could sit in either place.
        if (Intent.ACTION_CHOOSER.equals(shown.getAction())) {
            offered.add(shown.getParcelableExtra(Intent.EXTRA_INTENT));
            for (Parcelable initial : shown.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
                offered.add((Intent) initial);
            }
        } else {
            offered.add(shown);
        }
        Intent clipboard = null;
        for (Intent intent : offered) {
            // Only intents with an explicit component can match, so implicit ones are skipped; if
            // several match, the last one is kept.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ShareToClipboardActivity.class.getName())) {
                clipboard = intent;
            }
        }
        // The message is the list of offered intents, so a failure shows what was offered instead.
        assertTrue(String.valueOf(offered), clipboard != null);
        Robolectric.buildActivity(ShareToClipboardActivity.class, clipboard).setup();
        ClipboardManager manager = (ClipboardManager) post.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = manager.getPrimaryClip().getItemAt(0).getText().toString();
        // For a post with id 42, the copied text must end in "/42".
        assertTrue(copied, copied.endsWith("/" + id));
    }
}

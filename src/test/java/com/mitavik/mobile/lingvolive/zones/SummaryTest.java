/*
 * Seeds four translation posts for "hello" and opens its Summary tab. Three posts run from 1033 to
 * 1049, and one, "хелло", runs the other way, so its absence shows the tab keeps only posts in the
 * article's direction. The request checks show the word sent as text to /social/feed/summary and
 * as heading to /social/feed/translationPosts.
 */
package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.article;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.endpoints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Summary tab lists the community's translations of the word. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Test
    public void summaryTabListsCommunityTranslations() throws Exception {
        endpoints().addTranslationPost("anna", 1033, 1049, "hello", "привет", "Interjection", null, null);
        endpoints().addTranslationPost("boris", 1033, 1049, "hello", "привет", "Interjection", "Hello, Tom!", "Привет, Том!");
        endpoints().addTranslationPost("clara", 1033, 1049, "hello", "алло", "Interjection", null, null);
        endpoints().addTranslationPost("dima", 1049, 1033, "hello", "хелло", "Interjection", null, null);
        ZoneActivity activity = article("hello", 1033, 1049);
        activity.setZone(ZoneActivity.ZONES.SUMMARY);
        View root = activity.getWindow().getDecorView();
        // The wait is on "алло", which only one post carries, so the whole list has loaded before
        // the texts are read.
        waitFor(() -> texts(root).contains("алло"));

        assertEquals("hello", request("/social/feed/summary").getRequestUrl().queryParameter("text"));
        assertEquals("hello", request("/social/feed/translationPosts").getRequestUrl().queryParameter("heading"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("привет") && shown.contains("алло") && !shown.contains("хелло"));
    }
}

package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.endpoints;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.request;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.texts;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.model.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8: the Summary tab lists the community's translations of the word. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    @Test
    public void summaryTabListsCommunityTranslations() throws Exception {
        endpoints().addTranslationPost("anna", 1033, 1049, "hello", "привет", "Interjection", null, null);
        endpoints().addTranslationPost("boris", 1033, 1049, "hello", "привет", "Interjection", "Hello, Tom!", "Привет, Том!");
        endpoints().addTranslationPost("clara", 1033, 1049, "hello", "алло", "Interjection", null, null);
        endpoints().addTranslationPost("dima", 1049, 1033, "hello", "хелло", "Interjection", null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) SearchResponse.newInstance("hello", new CLanguagePair(1033, 1049)));
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        activity.setZone(ZoneActivity.ZONES.SUMMARY);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("алло"));

        assertEquals("hello", request("/social/feed/summary").getRequestUrl().queryParameter("text"));
        assertEquals("hello", request("/social/feed/translationPosts").getRequestUrl().queryParameter("heading"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("привет") && shown.contains("алло") && !shown.contains("хелло"));
    }
}

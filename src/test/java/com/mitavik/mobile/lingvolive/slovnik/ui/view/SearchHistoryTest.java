/*
 * Stores one translated lookup in the local OfflineHistoryManager for a signed-in user, opens
 * Search, and expects a PUT to /History that carries it. It then clears the local history, which
 * plays the part of another device of the same user. A second Search screen must then fill its
 * list from /Translation/History with the same word and translation.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/** A signed-in user's lookups go to the server's history and come back from it on an empty query. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void historyIsUploadedAndLoadedBack() throws Exception {
        // The pair is set before the login, whose tutor sync stores a default pair when none is set.
        LangDataImpl langs = new LangDataImpl();
        langs.setSourceAndTargetLangs(Language.search(langs, 1033), Language.search(langs, 1049));
        logIn("history@example.com");
        SearchResponse looked = SearchResponse.newInstance("hello", new CLanguagePair(1033, 1049));
        // The lookup gets a translation, since only translated lookups are kept, as
        // SearchRulesTest shows.
        looked.setLingvoTranslations("привет");
        new OfflineHistoryManager().addWithCurrentTime(looked);

        // Building the activity is enough to trigger the upload, so its instance is not kept.
        Robolectric.buildActivity(SlovnikActivity.class).setup();
        RecordedRequest upload = request("/History");
        assertEquals("PUT", upload.getMethod());
        // The body is read into a string once, because reading the buffer consumes it.
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("hello"));

        // Another device of the same user: nothing local, the list comes from the server.
        new OfflineHistoryManager().clearAll();
        SlovnikActivity activity = Robolectric.buildActivity(SlovnikActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler);
        // Nothing local remains, so the translation showing means the server's answer has arrived.
        waitFor(() -> texts(list).contains("привет"));
        assertNotNull(request("/Translation/History"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("hello") && shown.contains("привет"));
    }
}

/*
 * Checks two rules of the search screen. The first calls SlovnikFragment.addHistory directly with
 * AuthData and reads the result back through OfflineHistoryManager. The second opens Search under
 * two pairs and checks whether /Recommendation is requested. word and history both use the
 * 1033/1049 pair, so a lookup saved under any other pair would not be read back.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rules the search screen rests on: who gets history, which lookups are kept, which pairs get suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Builds a lookup for 1033/1049; passing null translations makes an untranslated lookup.
     */
    private static SearchResponse word(String text, String translations) {
        SearchResponse word = SearchResponse.newInstance(text, new CLanguagePair(1033, 1049));
        word.setLingvoTranslations(translations);
        return word;
    }

    private static List<SearchResponse> history() {
        // Collects the stored entries for the pair into one list; single() expects exactly one
        // emitted list.
        return new OfflineHistoryManager().get(new CLanguagePair(1033, 1049)).toList().toBlocking().single();
    }

    @Test
    public void historyKeepsOnlyTranslatedLookupsOfSignedInUsers() throws Exception {
        // Before any sign-in, even a translated lookup must be dropped.
        SlovnikFragment.addHistory(AuthData.getInstance(), word("guest", "гость"));
        assertEquals(0, history().size());

        logIn("rules@example.com");
        // A signed-in lookup with no translation is dropped as well.
        SlovnikFragment.addHistory(AuthData.getInstance(), word("nothing", null));
        SlovnikFragment.addHistory(AuthData.getInstance(), word("hello", "привет"));
        List<SearchResponse> kept = history();
        assertEquals(1, kept.size());
        // Only hello is kept, and its heading is the text that was looked up.
        assertEquals("hello", kept.get(0).getHeading());
    }

    @Test
    public void suggestionsAreAskedForOnlyForEnglishToRussian() throws Exception {
        // The pair is set before the login, whose tutor sync stores a default pair when none is set.
        LangDataImpl langs = new LangDataImpl();
        // The target is found by the code "de" rather than by a numeric id.
        langs.setSourceAndTargetLangs(Language.search(langs, 1033), Language.search(langs, "de"));
        logIn("rules@example.com");
        Robolectric.buildActivity(SlovnikActivity.class).setup();
        // A 1033 to "de" pair must not ask for suggestions.
        assertNull(request("/Recommendation"));

        // The same langs object changes the pair while the user stays signed in, so the next
        // screen must make the request.
        langs.setSourceAndTargetLangs(Language.search(langs, 1033), Language.search(langs, 1049));
        Robolectric.buildActivity(SlovnikActivity.class).setup();
        assertNotNull(request("/Recommendation"));
    }
}

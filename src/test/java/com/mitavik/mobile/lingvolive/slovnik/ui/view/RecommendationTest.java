/*
 * Sets the 1033/1049 pair before signing in, opens Search and waits until the suggested word's
 * translation is listed. It then checks a /Recommendation request and a /Translation/tutor-cards
 * request whose text parameter is the suggested word.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

/** A signed-in EN-RU user sees the server's suggested words, each as a card to learn. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationTest {

    @Test
    public void suggestedWordsShowAsCards() throws Exception {
        // garden is the only entry on the server, so garden and сад in the list can only come from
        // it.
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\ngarden\tсад\n");
        // The pair is set before the login, whose tutor sync stores a default pair when none is set.
        LangDataImpl langs = new LangDataImpl();
        langs.setSourceAndTargetLangs(Language.search(langs, 1033), Language.search(langs, 1049));
        logIn("learner@example.com");
        // Confirms that the login kept the chosen pair instead of storing its default.
        assertEquals(1049, new LangDataImpl().getTargetLang().getLangId());

        SlovnikActivity activity = Robolectric.buildActivity(SlovnikActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("сад"));
        // The requests are read only after the list shows сад, so both have already been made.
        request("/Recommendation");
        HttpUrl card = request("/Translation/tutor-cards").getRequestUrl();
        // The card request carries the word in its text parameter.
        assertEquals("garden", card.queryParameter("text"));
        assertTrue(texts(list), texts(list).contains("garden") && texts(list).contains("сад"));
    }
}

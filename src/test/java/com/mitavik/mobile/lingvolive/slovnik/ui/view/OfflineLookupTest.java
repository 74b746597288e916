/*
 * Runs one offline path end to end. It sets the pair, writes a small dictionary in the engine's
 * plain text format, and types into Search. It then checks the result list and the pair the search
 * switched to. It also checks the article opened from a tapped row, the minicard for a tapped word
 * and the forms zone. Each step finishes asynchronously, so each is awaited with waitFor and read
 * through texts or pages.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.logInOffline;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.pages;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.popup;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With offline access, a dictionary installed on the device answers
 * through the engine (the server has none): the search, which turns the pair to the word's, the
 * article of a tapped result, a word tapped in it and its word forms.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineLookupTest {

    @Test
    public void engineAnswersSearchArticleMinicardAndForms() throws Exception {
        LangDataImpl langs = new LangDataImpl();
        // The pair starts as 1049 to 1031, so the later 1031/1049 check shows that the search
        // turned it to the found word's pair.
        langs.setSourceAndTargetLangs(Language.search(langs, 1049), Language.search(langs, 1031));
        // Hund's translation refers to Tier, whose own entry the minicard later shows; the #FORMS
        // line supplies the forms shown in the last zone.
        logInOffline("offline@example.com", "#NAME\tMini (De-Ru)\n#FROM\t32775\n#TO\t1049\nHund\tсобака, [ref]Tier[/ref]\n"
                + "Hunger\tголод\nTier\tживотное\n#FORMS\tHund\tNoun\tHund, Hundes, Hunde\n");

        SlovnikActivity search = Robolectric.buildActivity(SlovnikActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit_text)).setText("Hun");
        ViewGroup list = search.findViewById(R.id.recycler);
        // The prefix "Hun" matches Hund and Hunger but not Tier.
        waitFor(() -> texts(list).contains("собака"));
        // Expects Hund's heading and translation on consecutive lines of the rendered rows.
        assertTrue(texts(list), texts(list).contains("Hund\nсобака") && texts(list).contains("Hunger"));
        assertEquals("1031/1049", new LangDataImpl().getSourceLang().getLangId() + "/" + new LangDataImpl().getTargetLang().getLangId());

        tapRow(list, "Hund");
        // Tapping the row starts the article asynchronously, so the test waits before started
        // takes it.
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        ZoneActivity zone = started(search, ZoneActivity.class);
        View root = zone.getWindow().getDecorView();
        waitFor(() -> pages(root).contains("собака"));

        // The page's answer names Tier, so the minicard must then show Tier's translation,
        // животное.
        tap(zone, "30,40,60,20|±±±|Tier|±±±|32775");
        waitFor(() -> popup() != null && texts(popup()).contains("животное"));

        // Switching the zone reloads the card content, which is why a new wait follows.
        zone.setZone(ZoneActivity.ZONES.FORMS);
        waitFor(() -> pages(root).contains("Hundes"));
        // The word forms are expected as table cells.
        assertTrue(pages(root), pages(root).contains("<td>Hundes</td>"));
    }
}

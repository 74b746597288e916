/*
 * Builds one dictionary holding "hello", two phrases that contain it, an unrelated "world" and a
 * #FORMS line, then switches the open article through the phrase, example and forms tabs. Phrases
 * and examples are read from the visible texts, while forms are read through pages because that
 * tab shows HTML in a card. Each tab's request is checked for the word or, for forms, for the
 * language 1033.
 */
package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.article;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;

/** The word forms, examples and phrases tabs of an article show the server's usages of the word. */
@RunWith(RobolectricTestRunner.class)
public class ZoneUsagesTest {

    @Test
    public void examplesAndPhrasesTabsShowTheWordsUsages() throws Exception {
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\n"
                + "say hello\tпоздороваться\nhello there!\tпривет всем!\nworld\tмир\n#FORMS\thello\tNoun\thello, hellos\n");
        ZoneActivity activity = article("hello", 1033, 1049);
        View root = activity.getWindow().getDecorView();

        activity.setZone(ZoneActivity.ZONES.PHRASE);
        waitFor(() -> texts(root).contains("поздороваться"));
        HttpUrl url = request("/Translation/Phrases").getRequestUrl();
        assertEquals("hello", url.queryParameter("text"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("say hello"));

        activity.setZone(ZoneActivity.ZONES.EXAMPLE);
        waitFor(() -> texts(root).contains("привет всем!"));
        assertTrue(texts(root), texts(root).contains("hello there!"));
        // The row ends in the example's source, its dictionary.
        assertTrue(texts(root), texts(root).contains("привет всем!\nMini (En-Ru)\n"));

        activity.setZone(ZoneActivity.ZONES.FORMS);
        waitFor(() -> pages(root).contains("hellos"));
        assertEquals("1033", request("/Translation/InflectedForms").getRequestUrl().queryParameter("lang"));
        // The forms card holds a table with each form in its own cell, so "hellos" appears as
        // <td>hellos</td>.
        assertTrue(pages(root), pages(root).contains("<td>hellos</td>"));
    }
}

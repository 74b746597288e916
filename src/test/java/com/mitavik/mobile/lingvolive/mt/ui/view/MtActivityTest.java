/*
 * Adds a small tab-separated dictionary to the server state and starts MtActivity with arguments
 * whose language ids match the dictionary's #FROM and #TO lines. It then waits for the result card
 * to receive HTML, checks that the first request on the MT server went to /Language/Translate, and
 * checks that the HTML holds both the query and its word-by-word translation.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Machine translation of a query from the search row. */
@RunWith(RobolectricTestRunner.class)
public class MtActivityTest {

    @Test
    public void translatesTheQueryOnTheMtHost() throws Exception {
        // Header lines give a name and the two language ids; each later row pairs a source word
        // with its translation, so "Hund und Katze" maps to "собака и кошка".
        state().dictionaries().add(
                "#NAME\tMini (De-Ru)\n#FROM\t1031\n#TO\t1049\nHund\tсобака\nund\tи\nKatze\tкошка\n");
        LangDataImpl langs = new LangDataImpl();
        // The ids looked up here are the same 1031 and 1049 as the dictionary's #FROM and #TO, so
        // the query is translated with that dictionary.
        MtArguments args = new MtArguments(Language.search(langs, 1031), Language.search(langs, 1049), "Hund und Katze", 14);
        // The extra key is spelled out as a literal, so if the key MtActivity uses changes, this
        // test has to change with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MtActivity.class).putExtra("MtActivityKEY_ARGS", args);

        MtActivity activity = Robolectric.buildActivity(MtActivity.class, intent).setup().get();
        CardView card = activity.findViewById(R.id.translation_live_results_card);
        // The card counts as loaded only once loadDataWithBaseURL has been called on it, not
        // merely once it has been laid out.
        waitFor(() -> shadowOf(card).getLastLoadDataWithBaseURL() != null);

        // takeRequest returns the MT server's earliest recorded request, so the translate call has
        // to be the first one made to that server.
        RecordedRequest request = StandInApplication.servers().server(LingvoLiveServers.Role.MT).takeRequest();
        assertEquals("/Language/Translate", request.getPath());
        String html = shadowOf(card).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("собака и кошка"));
        assertTrue(html, html.contains("Hund und Katze"));
    }
}

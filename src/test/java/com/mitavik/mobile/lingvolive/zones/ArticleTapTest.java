package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.card;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.endpoints;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.popup;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.request;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.tap;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.texts;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;

/** Jobs 9 and 10: a word tapped in an article opens its minicard; a sound link is fetched once, then played from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTapTest {

    /** The word's article, opened as a tapped search result opens it, in the pair the user chose. */
    private ZoneActivity open(String word, int src, int dst) throws Exception {
        LangDataImpl langs = new LangDataImpl();
        langs.setSourceAndTargetLangs(Language.search(langs, src), Language.search(langs, dst));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) SearchResponse.newInstance(word, new CLanguagePair(src, dst)));
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        waitFor(() -> card(activity.getWindow().getDecorView()) != null);
        return activity;
    }

    /** A German article: its page names a tapped word's language by the engine's German id. */
    @Test
    public void tappedWordShowsItsMinicard() throws Exception {
        dictionaries().add("#NAME\tMini (De-En)\n#FROM\t1031\n#TO\t1033\nHund\tdog, [ref]Katze[/ref]\nKatze\tcat\n");
        ZoneActivity activity = open("Hund", 1031, 1033);
        tap(activity, "30,40,60,20|±±±|Katze|±±±|32775");
        waitFor(() -> popup() != null && texts(popup()).contains("cat"));
        HttpUrl url = request("/Translation/Minicard").getRequestUrl();
        assertEquals("Katze 32775 1033", url.queryParameter("text") + " " + url.queryParameter("srcLang") + " " + url.queryParameter("dstLang"));
        assertTrue(popup() == null ? "no minicard" : texts(popup()), popup() != null && texts(popup()).contains("cat"));

        String notFound = activity.getString(R.string.error_message_not_found_word);
        tap(activity, "30,40,60,20|±±±|Maus|±±±|32775");
        waitFor(() -> popup() != null && texts(popup()).contains(notFound));
        assertTrue(popup() == null ? "no minicard" : texts(popup()), popup() != null && texts(popup()).contains(notFound));
    }

    @Test
    public void soundIsFetchedOnceThenPlayedFromTheDiskCache() throws Exception {
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\n");
        endpoints().addSound("Mini (En-Ru)", "hello.wav", "RIFF-hello".getBytes(StandardCharsets.UTF_8));
        ShadowStatFs.registerStats("/", 100000, 100000, 100000); // a device with free space for the cache
        ZoneActivity activity = open("hello", 1033, 1049);
        tap(activity, "sound://Mini/hello.wav");
        assertEquals("Mini (En-Ru)/hello.wav", request("/sounds").getRequestUrl().queryParameter("uri"));
        waitFor(() -> false, 10);
        tap(activity, "sound://Mini/hello.wav");
        waitFor(() -> false, 10);
        assertNull(request("/sounds"));
    }
}

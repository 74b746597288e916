/*
 * Opens articles built from small dictionaries added through LookupTesting and plays taps into the
 * article. Word taps go through LookupTesting.tap with a payload carrying the word and a language
 * id. The tests check the /Translation/Minicard request, and the popup text for a known and an
 * unknown word. Sound links are checked through their /sounds requests: a cached file stops a
 * second fetch, and a failed fetch still lets the next one go out. The Arabic case touches the
 * CardView directly and reads the script call it loaded.
 */
package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.article;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.card;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.dictionaries;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.endpoints;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.popup;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.sound.SoundCache;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.HttpUrl;

/** A word tapped in an article opens its minicard; a sound link is fetched once, then played from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTapTest {

    /** The word's article, opened as a tapped search result opens it, in the pair the user chose. */
    private ZoneActivity open(String word, int src, int dst) throws Exception {
        // Language.search finds each id in langs. The pair is stored before article is called, so
        // the screen starts with it already chosen.
        LangDataImpl langs = new LangDataImpl();
        langs.setSourceAndTargetLangs(Language.search(langs, src), Language.search(langs, dst));
        ZoneActivity activity = article(word, src, dst);
        // Returns only once the article's CardView exists, so callers can tap into it at once.
        waitFor(() -> card(activity.getWindow().getDecorView()) != null);
        return activity;
    }

    /** A German article: its page names a tapped word's language by the engine's German id. */
    @Test
    public void tappedWordShowsItsMinicard() throws Exception {
        dictionaries().add("#NAME\tMini (De-En)\n#FROM\t1031\n#TO\t1033\nHund\tdog, [ref]Katze[/ref]\nKatze\tcat\n");
        ZoneActivity activity = open("Hund", 1031, 1033);
        // The payload's last field, 32775, is sent on unchanged as srcLang, while dstLang is the
        // article's target 1033, as the assertion below shows.
        tap(activity, "30,40,60,20|±±±|Katze|±±±|32775");
        waitFor(() -> popup() != null && texts(popup()).contains("cat"));
        HttpUrl url = request("/Translation/Minicard").getRequestUrl();
        assertEquals("Katze 32775 1033", url.queryParameter("text") + " " + url.queryParameter("srcLang") + " " + url.queryParameter("dstLang"));

        String notFound = activity.getString(R.string.error_message_not_found_word);
        // "Maus" has no entry in the dictionary, so the same minicard path ends with the not-found
        // message.
        tap(activity, "30,40,60,20|±±±|Maus|±±±|32775");
        waitFor(() -> popup() != null && texts(popup()).contains(notFound));
    }

    /** On a device set to Arabic the page is still asked for the tapped point in the digits its script reads. */
    @Test
    public void tapOnAnArabicDeviceAsksThePageInPlainDigits() throws Exception {
        dictionaries().add("#NAME\tMini (De-En)\n#FROM\t1031\n#TO\t1033\nHund\tdog\n");
        RuntimeEnvironment.setQualifiers("ar"); // after the stand-in servers have started
        CardView card = card(open("Hund", 1031, 1033).getWindow().getDecorView());
        // A down and an up at the same point, 50 ms apart, make a short tap at x 40, y 30.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 30, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 30, 0));
        // Advancing the main looper by a second lets posted and delayed main-thread work run
        // before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The point must come out in ASCII digits even though the device locale is now Arabic.
        assertEquals("javascript:getWordFromPoint(40,30)", shadowOf(card).getLastLoadedUrl());
    }

    @Test
    public void soundIsFetchedOnceThenPlayedFromTheDiskCache() throws Exception {
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\n");
        endpoints().addSound("Mini (En-Ru)", "hello.wav", "RIFF-hello".getBytes(StandardCharsets.UTF_8));
        ShadowStatFs.registerStats("/", 100000, 100000, 100000); // a device with free space for the cache
        ZoneActivity activity = open("hello", 1033, 1049);
        tap(activity, "sound://Mini/hello.wav");
        assertEquals("Mini (En-Ru)/hello.wav", request("/sounds").getRequestUrl().queryParameter("uri"));
        // The cache file is named by hashKeyForDisk of that same uri plus ".0". Waiting for it
        // makes sure the second tap finds the cached copy.
        waitFor(() -> new File(SoundCache.sDiskCacheDir, SoundCache.hashKeyForDisk("Mini (En-Ru)/hello.wav") + ".0").exists());
        tap(activity, "sound://Mini/hello.wav");
        // null means no further /sounds call was recorded, so the second play came from disk.
        assertNull(request("/sounds"));
    }

    /** A sound the server lacks ends its loading with an error; the next sound is still fetched. */
    @Test
    public void aMissingSoundLeavesOtherSoundsPlayable() throws Exception {
        dictionaries().add("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет\n");
        endpoints().addSound("Mini (En-Ru)", "hello.wav", "RIFF-hello".getBytes(StandardCharsets.UTF_8));
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ZoneActivity activity = open("hello", 1033, 1049);
        // gone.wav was never added with addSound, so the server has nothing to send for it.
        tap(activity, "sound://Mini/gone.wav");
        assertEquals("Mini (En-Ru)/gone.wav", request("/sounds").getRequestUrl().queryParameter("uri"));
        // The toast shows that the failed load has finished. Only then is the next sound tapped,
        // and it must still reach the server.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        tap(activity, "sound://Mini/hello.wav");
        assertEquals("Mini (En-Ru)/hello.wav", request("/sounds").getRequestUrl().queryParameter("uri"));
    }
}

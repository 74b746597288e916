package com.mitavik.mobile.lingvolive.zones;

import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.endpoints;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.request;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.texts;
import static com.mitavik.mobile.lingvolive.slovnik.LookupTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.HttpUrl;

/** Jobs 9 and 10: a word tapped in an article opens its minicard; a sound link is fetched once, then played from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTapTest {

    private ZoneActivity openHello() throws Exception {
        endpoints().addDictionary("#NAME\tMini (En-Ru)\n#FROM\t1033\n#TO\t1049\nhello\tпривет, [ref]world[/ref]\nworld\tмир\n");
        LangDataImpl langs = new LangDataImpl();
        langs.setSourceAndTargetLangs(Language.search(langs, 1033), Language.search(langs, 1049));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) SearchResponse.newInstance("hello", new CLanguagePair(1033, 1049)));
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        ZoneActivity activity = Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
        waitFor(() -> card(activity.getWindow().getDecorView()) != null);
        return activity;
    }

    /**
     * A finger's tap on the card: the app asks the page for what lies under it, and the page's
     * script answers with the link or word there (uri).
     */
    private static void tap(ZoneActivity activity, String uri) throws InterruptedException {
        CardView card = card(activity.getWindow().getDecorView());
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 30, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(card).getLastLoadedUrl(), shadowOf(card).getLastLoadedUrl().startsWith("javascript:getWordFromPoint("));
        ((CardView.Controller) shadowOf(card).getJavascriptInterface("controller")).getWordFromPoint(uri);
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    private static CardView card(View view) {
        if (view instanceof CardView && shadowOf((CardView) view).getLastLoadDataWithBaseURL() != null) {
            return (CardView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CardView found = card(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappedWordShowsItsMinicard() throws Exception {
        ZoneActivity activity = openHello();
        tap(activity, "30,40,60,20|±±±|world|±±±|1033");
        waitFor(() -> popup() != null && texts(popup()).contains("мир"));
        HttpUrl url = request("/Translation/Minicard").getRequestUrl();
        assertEquals("world 1033 1049", url.queryParameter("text") + " " + url.queryParameter("srcLang") + " " + url.queryParameter("dstLang"));
        assertTrue(popup() == null ? "no minicard" : texts(popup()), popup() != null && texts(popup()).contains("мир"));
    }

    @Test
    public void soundIsFetchedOnceThenPlayedFromTheDiskCache() throws Exception {
        endpoints().addSound("Mini (En-Ru)", "hello.wav", "RIFF-hello".getBytes(StandardCharsets.UTF_8));
        ShadowStatFs.registerStats("/", 100000, 100000, 100000); // a device with free space for the cache
        ZoneActivity activity = openHello();
        tap(activity, "sound://Mini/hello.wav");
        assertEquals("Mini (En-Ru)/hello.wav", request("/sounds").getRequestUrl().queryParameter("uri"));
        waitFor(() -> false, 10);
        tap(activity, "sound://Mini/hello.wav");
        waitFor(() -> false, 10);
        assertNull(request("/sounds"));
    }
}

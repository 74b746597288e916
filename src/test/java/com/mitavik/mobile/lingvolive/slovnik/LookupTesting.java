/*
 * Helpers shared by the lookup tests. They reach the servers through StandInApplication and
 * inspect the article's CardView through its Robolectric shadow. logInOffline puts the dictionary
 * file in place and signs in, so it must run before the screen under test starts. article then
 * opens ZoneActivity the way a tapped search result does. pages and card walk the view tree in the
 * same depth-first order: pages joins the HTML of every loaded card, while card stops at the first
 * one. tap sends a touch to that card and then answers the page's javascript request by hand
 * through the controller interface.
 */
package com.mitavik.mobile.lingvolive.slovnik;

import static com.mitavik.mobile.lingvolive.AppTesting.logInPremium;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.standin.LookupEndpoints;
import com.mitavik.mobile.lingvolive.standin.ServerDictionaries;
import com.mitavik.mobile.lingvolive.zones.LingvoTooltipsPolicy;
import com.mitavik.mobile.lingvolive.zones.ZoneActivity;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Shared helpers of the lookup part's tests. */
public final class LookupTesting {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private LookupTesting() {
    }

    public static LookupEndpoints endpoints() {
        return StandInApplication.servers().endpoints(LookupEndpoints.class);
    }

    /** The server's dictionaries, which a test gives in the engine stand-in's plain text format. */
    public static ServerDictionaries dictionaries() {
        return StandInApplication.servers().state().dictionaries();
    }

    /**
     * A signed-in user with offline access (a yearly purchase recorded on the store stand-in) who
     * allowed storage access, with a dictionary in the plain format installed in the engine's folder.
     */
    public static void logInOffline(String email, String dictionary) throws Exception {
        // Grants the write permission before anything else, matching a user who allowed storage
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file name is fixed, so a second call overwrites the earlier dictionary instead of
        // adding one; mkdirs creates the folder when it does not yet exist.
        File file = new File(EnginePathUtils.DICTIONARIES_DIR, "Offline.lsd");
        file.getParentFile().mkdirs();
        // Writes UTF-8 so that Cyrillic entries keep their bytes.
        Files.write(file.toPath(), dictionary.getBytes(StandardCharsets.UTF_8));
        // Signs in last, once the dictionary file already exists.
        logInPremium(email);
    }

    /** The word's article, opened as a tapped search result opens it, by a user who has seen the tabs' first-time tips. */
    public static ZoneActivity article(String word, int src, int dst) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class)
                .putExtra("KEY_SEARCH_RESPONSE", (Parcelable) SearchResponse.newInstance(word, new CLanguagePair(src, dst)));
        // Invoking the tooltips policy before the activity is built stands for a user who has
        // already seen the tabs' tips.
        new LingvoTooltipsPolicy(RuntimeEnvironment.getApplication()).invoke();
        return Robolectric.buildActivity(ZoneActivity.class, intent).setup().get();
    }

    /** What the card views under the view show. */
    public static String pages(View view) {
        StringBuilder out = new StringBuilder();
        // Only cards whose shadow recorded a loadDataWithBaseURL add text; children are still
        // visited, so nested cards follow their parent in tree order.
        if (view instanceof CardView && shadowOf((CardView) view).getLastLoadDataWithBaseURL() != null) {
            out.append(shadowOf((CardView) view).getLastLoadDataWithBaseURL().data);
        }
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(pages(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * A finger's tap on the card: the app asks the page for what lies under it, and the page's
     * script answers with the link or word there (uri).
     */
    public static void tap(Activity activity, String uri) throws InterruptedException {
        CardView card = card(activity.getWindow().getDecorView());
        // Down and up land at the same point (40,30), 50 ms apart, which makes a short tap in one
        // place.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 30, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 30, 0));
        // Advancing the main looper by a second runs delayed handling of the tap, after which the
        // card must have queried its page through a javascript: URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(card).getLastLoadedUrl(), shadowOf(card).getLastLoadedUrl().startsWith("javascript:getWordFromPoint("));
        ((CardView.Controller) shadowOf(card).getJavascriptInterface("controller")).getWordFromPoint(uri);
    }

    /** The content of the minicard popup, while it shows. */
    public static View popup() {
        // Takes the latest popup from the application shadow; a popup that was shown and then
        // dismissed counts as none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** The first card view under the view that has loaded a page. */
    public static CardView card(View view) {
        // Uses the same order as pages but returns at the first card with loaded data, skipping
        // cards that loaded nothing; returns null when there is none.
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
}

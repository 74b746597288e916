package com.mitavik.mobile.lingvolive.slovnik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.standin.LookupEndpoints;
import com.mitavik.mobile.lingvolive.standin.ServerDictionaries;
import com.mitavik.mobile.lingvolive.standin.ServerState;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

/** Shared helpers of the lookup part's tests. */
public final class LookupTesting {

    private LookupTesting() {
    }

    public static LookupEndpoints endpoints() {
        return StandInApplication.servers().endpoints(LookupEndpoints.class);
    }

    /** The server's dictionaries, which a test gives in the engine stand-in's plain text format. */
    public static ServerDictionaries dictionaries() {
        return StandInApplication.servers().state().dictionaries();
    }

    /** Logs in as the app does after sign-in: the profile (confirmed e-mail), then AuthData with a server token. */
    public static String logIn(String email) throws Exception {
        String token = StandInApplication.servers().state().issueToken(email);
        JSONObject profile = new JSONObject().put("id", "id-" + email).put("email", email)
                .put("isEmailConfirmed", true).put("hasPasswordGrant", true).put("name", "Look").put("familyName", "Up");
        Profile.getInstance().setFullInfo(new JSONObject().put("profile", profile).put("timestamp", "1"));
        AuthData.getInstance().logIn(email, token, TypeAuth.LingvoLive);
        return token;
    }

    /**
     * A signed-in user with offline access (a yearly purchase recorded on the store stand-in) who
     * allowed storage access, with a dictionary in the plain format installed in the engine's folder.
     */
    public static void logInOffline(String email, String dictionary) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(EnginePathUtils.DICTIONARIES_DIR, "Offline.lsd");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), dictionary.getBytes(StandardCharsets.UTF_8));
        StandInApplication.servers().state().recordPurchase(email, ServerState.PRODUCT_YEAR,
                new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), true);
        logIn(email);
        if (!waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess())) {
            throw new AssertionError("no offline access");
        }
    }

    /** Lets the main looper and the app's threads run until the condition holds (at most 15 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 300);
    }

    /** As waitFor, at most the given number of 100 ms rounds. */
    public static boolean waitFor(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The texts of every TextView under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What the card views under the view show. */
    public static String pages(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof CardView && shadowOf((CardView) view).getLastLoadDataWithBaseURL() != null) {
            out.append(shadowOf((CardView) view).getLastLoadDataWithBaseURL().data);
        }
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
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 30, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(card).getLastLoadedUrl(), shadowOf(card).getLastLoadedUrl().startsWith("javascript:getWordFromPoint("));
        ((CardView.Controller) shadowOf(card).getJavascriptInterface("controller")).getWordFromPoint(uri);
    }

    /** The content of the minicard popup, while it shows. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** The first card view under the view that has loaded a page. */
    public static CardView card(View view) {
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

    /** The next request to the main host whose path starts with the prefix, or null. */
    public static RecordedRequest request(String pathPrefix) throws InterruptedException {
        RecordedRequest request;
        do {
            request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest(2, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(pathPrefix));
        return request;
    }
}

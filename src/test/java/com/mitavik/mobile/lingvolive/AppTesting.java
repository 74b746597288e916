package com.mitavik.mobile.lingvolive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.standin.ServerState;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The test helpers every part uses: users, waiting for the app, what screens show, the servers' requests. */
public final class AppTesting {

    private AppTesting() {
    }

    public static ServerState state() {
        return StandInApplication.servers().state();
    }

    /** The user's account on the servers, made (confirmed, named after the login) when missing. */
    public static ServerState.Account account(String user) {
        ServerState.Account account = state().account(user);
        // The display name is the part of the login before '@'; a login without '@' makes indexOf
        // return -1 and substring throw.
        return account != null ? account : state().addAccount(user, null, user.substring(0, user.indexOf('@')), "", true);
    }

    /**
     * Logs the user in as the app does after a sign-in: the profile from /profile/fullInfo, then
     * AuthData with a token of the servers.
     */
    public static void logIn(String user) {
        account(user);
        String token = state().issueToken(user);
        AtomicReference<String> body = new AtomicReference<>();
        // The profile call answers asynchronously; the callback keeps the raw body, and waitFor
        // pumps the looper until it is set.
        HttpEngine.ownProfile("AppTesting", (code, json) -> body.set(json), token);
        waitFor(() -> body.get() != null);
        try {
            Profile.getInstance().setFullInfo(new JSONObject(body.get()));
        } catch (JSONException e) {
            // Bad JSON becomes an AssertionError, a plain test failure that callers need not
            // declare.
            throw new AssertionError(e);
        }
        AuthData.getInstance().logIn(user, token, TypeAuth.LingvoLive);
    }

    /** Logs in a user with a yearly subscription for another month on the store stand-in, once the app grants offline access. */
    public static void logInPremium(String user) {
        // The purchase is recorded before logIn and expires 30 days from now, that is 2 592 000
        // 000 ms added to the current time.
        state().recordPurchase(user, ServerState.PRODUCT_YEAR, new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)), true);
        logIn(user);
        waitFor(() -> PremuimBanner.getInstance().hasOfflineAccess());
    }

    /** Runs the main looper until the app's work (also on its own threads) has led to the condition; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling first runs what the app has posted before each check, and the 20 ms park (20
            // 000 000 ns) gives background threads time between passes. The deadline is tested
            // only after the condition, so a condition met on the last pass still succeeds.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            LockSupport.parkNanos(20_000_000L);
        }
    }

    /** Lays out a list 480 px wide and tall enough that all its rows exist. */
    public static void layOut(View list) {
        // EXACTLY specs force 480 x 8000 px whatever the content asks for, so rows lying beyond
        // 8000 px are still not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** The texts of the shown TextViews under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown also needs every ancestor to be visible and attached; each text ends with '\n',
        // so callers can match the end of a line.
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts a list shows once laid out. */
    public static String shownText(View list) {
        layOut(list);
        return texts(list);
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static TextView textView(View root, String text) {
        // contentEquals compares the whole text; the first match in depth-first child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the list row (the nearest clickable view) that shows this text. */
    public static void tapRow(View root, String text) {
        View view = textView(root, text);
        // When no shown view has the text, view is null and this throws NullPointerException.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The screen the activity started, checked to be of this type, set up. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call inspects
        // the next started screen; when nothing was started, intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the screen gets the extras the app set; the idle runs
        // its startup posts.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen of this type the activity starts, passing over others it starts on the way (e.g. the premium banner). */
    public static Intent nextStarted(Activity from, Class<? extends Activity> type) {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            // Each poll consumes one started intent and drops it if it doesn't match, so skipped
            // screens can't be fetched later with started.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(type.getName())) {
                found.set(next);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The next request to the main host whose path starts with the prefix, or null when none comes for 2 s. */
    public static RecordedRequest request(String pathPrefix) throws InterruptedException {
        RecordedRequest request;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // Each take waits up to 2 s. A request with another path is discarded and the wait
            // restarts, so null means 2 s passed with no further request.
            request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest(2, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(pathPrefix));
        return request;
    }

    /** Holds the main host's answers to requests whose path starts with the prefix until the latch is counted down. */
    public static CountDownLatch holdAnswers(String pathPrefix) {
        MockWebServer main = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN);
        Dispatcher served = main.getDispatcher();
        CountDownLatch held = new CountDownLatch(1);
        main.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The wrapper delegates to the dispatcher set before it, so answers keep their
                // content and are only delayed. A matching request blocks the server's dispatch
                // thread for up to 30 s and is then answered even if the latch never reaches zero.
                if (request.getPath().startsWith(pathPrefix)) {
                    held.await(30, TimeUnit.SECONDS);
                }
                return served.dispatch(request);
            }
        });
        return held;
    }

    /** What the gallery answers the screen's fragments when the user picks a picture (a 40 x 30 PNG). */
    public static void pickPicture(Activity activity) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // The result goes straight to each fragment of the activity, not through the
            // activity's own onActivityResult.
            fragment.onActivityResult(2015, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
    }
}

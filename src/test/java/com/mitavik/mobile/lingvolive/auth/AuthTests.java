package com.mitavik.mobile.lingvolive.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.standin.ServerState;

import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Shared steps of the auth part's tests. */
public final class AuthTests {

    private AuthTests() {
    }

    public static ServerState state() {
        return StandInApplication.servers().state();
    }

    /** Runs the main looper until the app's network work (on its own threads) has led to the condition. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for: " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Signs a user with an account in as the app does after a login: the token in AuthData, the
     * profile from /profile/fullInfo in Profile.
     */
    public static void signIn(String email) {
        String token = state().issueToken(email);
        AuthData.getInstance().logIn(email, token, TypeAuth.LingvoLive);
        AtomicReference<String> body = new AtomicReference<>();
        HttpEngine.ownProfile("AuthTests", (code, json) -> body.set(json), token);
        waitFor("profile loaded", () -> body.get() != null);
        try {
            Profile.getInstance().setFullInfo(new JSONObject(body.get()));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The link of the last mail the server sent to this address. */
    public static String lastLink(String email) {
        List<ServerState.Mail> mails = state().mails();
        for (int i = mails.size() - 1; i >= 0; i--) {
            if (mails.get(i).to.equals(email)) {
                return mails.get(i).link;
            }
        }
        throw new AssertionError("no mail to " + email);
    }

    /** Taps a link in a mail: the system opens it in the app only where the app's link filter takes it. */
    public static FeedActivity openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the app does not open " + link, target);
        assertEquals(FeedActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
    }
}

package com.mitavik.mobile.lingvolive.slovnik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.standin.LookupEndpoints;

import org.json.JSONObject;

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

    /** Logs in as the app does after sign-in: the profile (confirmed e-mail), then AuthData with a server token. */
    public static String logIn(String email) throws Exception {
        String token = StandInApplication.servers().state().issueToken(email);
        JSONObject profile = new JSONObject().put("id", "id-" + email).put("email", email)
                .put("isEmailConfirmed", true).put("hasPasswordGrant", true).put("name", "Look").put("familyName", "Up");
        Profile.getInstance().setFullInfo(new JSONObject().put("profile", profile).put("timestamp", "1"));
        AuthData.getInstance().logIn(email, token, TypeAuth.LingvoLive);
        return token;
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

    /** The next request to the main host whose path starts with the prefix, or null. */
    public static RecordedRequest request(String pathPrefix) throws InterruptedException {
        RecordedRequest request;
        do {
            request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest(2, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().startsWith(pathPrefix));
        return request;
    }
}

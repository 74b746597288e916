package com.mitavik.mobile.lingvolive.feed;

import static org.junit.Assert.assertTrue;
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
import com.mitavik.mobile.lingvolive.standin.ServerState;

import org.json.JSONObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import java.util.concurrent.TimeUnit;

/** The feed part's test helpers: users, posts made by other users, waiting for the app. */
public final class FeedTesting {

    public static final int EN = 1033;
    public static final int RU = 1049;

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FeedTesting() {
    }

    /** The user's account on the servers, made (confirmed, named after the login) when missing. */
    public static ServerState.Account account(String user) {
        ServerState state = StandInApplication.servers().state();
        ServerState.Account account = state.account(user);
        return account != null ? account : state.addAccount(user, null, user.substring(0, user.indexOf('@')), "", true);
    }

    /** Logs the user in as the app stores a login (Gate: with a confirmed e-mail), with a token of the servers. */
    public static void logIn(String user) throws Exception {
        ServerState.Account account = account(user);
        String token = StandInApplication.servers().state().issueToken(user);
        JSONObject profile = new JSONObject()
                .put("id", account.id).put("email", user).put("isEmailConfirmed", true).put("hasPasswordGrant", true)
                .put("name", account.name).put("familyName", account.familyName).put("languages", new org.json.JSONArray());
        Profile.getInstance().setFullInfo(new JSONObject().put("profile", profile).put("timestamp", "1"));
        AuthData.getInstance().logIn(user, token, TypeAuth.LingvoLive);
    }

    /** Sends what another user's app would send to the main host and answers the body. */
    public static String send(String user, String method, String path, String json) throws IOException {
        account(user);
        String token = StandInApplication.servers().state().issueToken(user);
        Request request = new Request.Builder()
                .url(StandInApplication.servers().url(LingvoLiveServers.Role.MAIN) + path)
                .header("Authorization", "Bearer " + token)
                .method(method, json != null ? RequestBody.create(MediaType.parse("application/json"), json)
                        : "POST".equals(method) ? RequestBody.create(null, new byte[0]) : null)
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
            assertTrue(method + " " + path + ": " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    public static long translation(String user, String from, String to) throws IOException {
        return Long.parseLong(send(user, "POST", "/translations", "{\"fromText\":\"" + from + "\",\"toText\":\"" + to
                + "\",\"fromLanguageId\":" + EN + ",\"toLanguageId\":" + RU + ",\"topics\":[]}"));
    }

    public static long question(String user, String text) throws IOException {
        return Long.parseLong(send(user, "POST", "/questions", "{\"text\":\"" + text
                + "\",\"fromLanguageId\":" + EN + ",\"toLanguageId\":" + RU + ",\"topics\":[]}"));
    }

    public static long note(String user, String text) throws IOException {
        return Long.parseLong(send(user, "POST", "/notes", "{\"text\":\"" + text
                + "\",\"textLanguageId\":" + EN + ",\"aboutLanguageId\":" + RU + "}"));
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The texts a list shows, laid out on a phone-sized screen, joined with "|". */
    public static String shownText(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return texts(list);
    }

    private static String texts(View view) {
        StringBuilder result = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            result.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result.toString();
    }

    /** The first view with this id in the list's rows, after laying it out. */
    public static <T extends View> T inList(View list, int id) {
        shownText(list);
        return list.findViewById(id);
    }

    /** The row of the list that holds the first view with this id. */
    public static View row(View list, int id) {
        View view = inList(list, id);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first request the main host received on this path (with its query), waiting for it up to 30 s. */
    public static RecordedRequest sent(String pathAndQuery) throws InterruptedException {
        MockWebServer server = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN);
        while (true) {
            RecordedRequest request = server.takeRequest(30, TimeUnit.SECONDS);
            assertTrue("no request " + pathAndQuery, request != null);
            if (request.getPath().equals(pathAndQuery)) {
                return request;
            }
        }
    }
}

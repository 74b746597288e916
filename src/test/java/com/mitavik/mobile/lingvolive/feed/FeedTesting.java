/*
 * Helpers shared by the feed tests. send makes a request to the MAIN server as a given user, with
 * a bearer token issued for that call, and fails the test on any non-2xx answer. translation,
 * question and note build on send to create posts as another user, then parse the new post's id
 * from the body. openPost, inList and row drive the screens: open a post, lay out a list and find
 * a view in it, or find the row that holds it.
 */
package com.mitavik.mobile.lingvolive.feed;

import static com.mitavik.mobile.lingvolive.AppTesting.account;
import static com.mitavik.mobile.lingvolive.AppTesting.layOut;
import static com.mitavik.mobile.lingvolive.AppTesting.state;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The feed part's test helpers: posts made by other users, posts and their lists on screen. */
public final class FeedTesting {

    /**
     * Language ids sent in the post bodies: EN is the from or text language, RU the to or about
     * language.
     */
    public static final int EN = 1033;
    public static final int RU = 1049;

    /**
     * One client is shared by every send, so its connection pool and threads are reused rather
     * than created per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FeedTesting() {
    }

    /** Sends what another user's app would send to the main host and answers the body. */
    public static String send(String user, String method, String path, String json) throws IOException {
        account(user);
        // A token is issued on every call and sent with the "Bearer " prefix.
        String token = state().issueToken(user);
        // The body is JSON when json is given. A POST without json gets an empty body, because
        // OkHttp rejects a POST with a null body. Other methods get none, so json must be null for
        // GET.
        Request request = new Request.Builder()
                .url(StandInApplication.servers().url(LingvoLiveServers.Role.MAIN) + path)
                .header("Authorization", "Bearer " + token)
                .method(method, json != null ? RequestBody.create(MediaType.parse("application/json"), json)
                        : "POST".equals(method) ? RequestBody.create(null, new byte[0]) : null)
                .build();
        // try-with-resources closes the response and releases its connection, even when the
        // assertion fails.
        try (Response response = CLIENT.newCall(request).execute()) {
            // A non-2xx answer fails as an AssertionError naming the method, path and status code.
            // PostActivityTest's status relies on this error type to detect a missing post.
            assertTrue(method + " " + path + ": " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    public static long translation(String user, String from, String to) throws IOException {
        // The server's answer to creating a post is parsed as a bare number, the new post's id;
        // anything else throws NumberFormatException. from and to are inserted into the JSON as
        // they are, so they must not contain quotes or backslashes.
        return Long.parseLong(send(user, "POST", "/translations", "{\"fromText\":\"" + from + "\",\"toText\":\"" + to
                + "\",\"fromLanguageId\":" + EN + ",\"toLanguageId\":" + RU + ",\"topics\":[]}"));
    }

    public static long question(String user, String text) throws IOException {
        // The question is sent with EN as its from language and RU as its to language, and no
        // topics. The text is inserted as it is, under the same rule as translation.
        return Long.parseLong(send(user, "POST", "/questions", "{\"text\":\"" + text
                + "\",\"fromLanguageId\":" + EN + ",\"toLanguageId\":" + RU + ",\"topics\":[]}"));
    }

    public static long note(String user, String text) throws IOException {
        // A note takes a text language and an about language instead of from and to.
        return Long.parseLong(send(user, "POST", "/notes", "{\"text\":\"" + text
                + "\",\"textLanguageId\":" + EN + ",\"aboutLanguageId\":" + RU + "}"));
    }

    /** The post's screen, opened by its id. */
    public static PostActivity openPost(long id) {
        // The post id is passed as a long under PostActivity.KEY_POST_ID, and the screen loads the
        // post itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra(PostActivity.KEY_POST_ID, id);
        return Robolectric.buildActivity(PostActivity.class, intent).setup().get();
    }

    /** The first view with this id in the list's rows, after laying it out. */
    public static <T extends View> T inList(View list, int id) {
        // A RecyclerView creates its row views only during layout, so findViewById would find
        // nothing without layOut. The result is null if no row has the id.
        layOut(list);
        return list.findViewById(id);
    }

    /** The row of the list that holds the first view with this id. */
    public static View row(View list, int id) {
        View view = inList(list, id);
        // Walks up from the found view until its parent is the list itself; that ancestor is the
        // row. If no row has the id, view is null and getParent throws a NullPointerException.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}

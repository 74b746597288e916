/*
 * Robolectric tests of the post screen backed by a test server. Each test seeds posts, comments or
 * likes through helpers or direct requests and opens the post by id. It works through list rows,
 * popup menus and dialog fragments, then checks the result both on screen and in a fresh server
 * read. get, dialog, menuItem and status are local helpers for those reads and interactions.
 */
package com.mitavik.mobile.lingvolive.feed.post;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;
import com.mitavik.mobile.lingvolive.ui.dialog.ComplaintDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ConfirmDialog;
import org.robolectric.shadows.ShadowToast;
import android.widget.TextView;
import com.mitavik.mobile.lingvolive.ui.dialog.CommentMenuDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;

import java.net.URLEncoder;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post opened by id, liked, commented on, reported or removed. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    @Test
    public void opensAPostWithItsComments() throws Exception {
        long id = translation("bob@lingvo.test", "cat", "кошка");
        send("ann@lingvo.test", "POST", "/social/new/comment?postId=" + id + "&message=nice", null);
        // The post arrives once the screen is up, as over a real network.
        CountDownLatch up = holdAnswers("/");
        PostActivity activity = openPost(id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_layout).getVisibility());
        up.countDown();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("nice"));
        String shown = shownText(list);
        assertTrue(shown, shown.contains("cat") && shown.contains("кошка") && shown.contains("bob"));
        assertFalse("the post closed", activity.isFinishing());
    }

    @Test
    public void showsEveryMarkedFragmentOfACommentInBold() throws Exception {
        long id = translation("bob@lingvo.test", "cat", "кошка");
        // The comment holds two marked fragments. The screen must show them without the markers
        // and put a StyleSpan on each, two in all.
        send("ann@lingvo.test", "POST", "/social/new/comment?postId=" + id + "&message="
                + URLEncoder.encode("#\u25BAcat\u25C4# or #\u25BAкошка\u25C4#", "UTF-8"), null);
        PostActivity activity = openPost(id);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("cat or кошка"));
        Spanned body = (Spanned) textView(list, "cat or кошка").getText();
        assertEquals(2, body.getSpans(0, body.length(), StyleSpan.class).length);
    }

    /**
     * Reads a post as the given account, so fields such as isLiked reflect that account.
     */
    private static String get(String user, long postId) throws Exception {
        return send(user, "GET", "/posts/" + postId, null);
    }

    /**
     * Returns the first fragment of the wanted type. When none is attached it throws an
     * AssertionError that names the type, failing the test.
     */
    private static <T> T dialog(android.app.Activity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void likesAndUnlikes() throws Exception {
        long id = translation("bob@lingvo.test", "cat", "кошка");
        logIn("me@lingvo.test");
        PostActivity activity = openPost(id);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("cat"));
        // The same control toggles the like. The count reads "1" after the like and empty text at
        // zero, and the server must agree each time.
        inList(list, R.id.feed_post_info_like_text_click).performClick();
        waitFor(() -> "1".equals(((TextView) inList(list, R.id.feed_post_info_like_text)).getText().toString()));
        assertTrue(get("me@lingvo.test", id).contains("\"isLiked\":true"));
        inList(list, R.id.feed_post_info_like_text_click).performClick();
        waitFor(() -> "".equals(((TextView) inList(list, R.id.feed_post_info_like_text)).getText().toString()));
        assertTrue(get("me@lingvo.test", id).contains("\"likeCount\":0"));
    }

    @Test
    public void commentsCopiesAndDeletesAComment() throws Exception {
        long id = note("bob@lingvo.test", "hello");
        logIn("me@lingvo.test");
        PostActivity activity = openPost(id);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("hello"));
        ((EditText) activity.findViewById(R.id.edit)).setText("my comment");
        activity.findViewById(R.id.send).performClick();
        waitFor(() -> shownText(list).contains("my comment"));
        assertTrue(get("me@lingvo.test", id).contains("\"text\":\"my comment\""));

        // Tapping the comment body opens its menu. Idling the looper lets the dialog attach before
        // it is looked up.
        row(list, R.id.comment_view_body_text).performClick();
        shadowOf(getMainLooper()).idle();
        // Here the action_edit item copies the comment text, which the clipboard check confirms.
        dialog(activity, CommentMenuDialog.class).getDialog().findViewById(R.id.action_edit).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("my comment", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, R.id.comment_view_body_text).performClick();
        shadowOf(getMainLooper()).idle();
        dialog(activity, CommentMenuDialog.class).getDialog().findViewById(R.id.action_remove).performClick();
        waitFor(() -> !shownText(list).contains("my comment"));
        assertTrue(get("me@lingvo.test", id).contains("\"commentCount\":0"));
    }

    /**
     * Opens a row's overflow menu, clicks the item in the latest popup and idles the looper so the
     * follow-up dialog is attached.
     */
    private static void menuItem(RecyclerView list, int item) {
        inList(list, R.id.menu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void reportsAnothersPostAndDeletesMine() throws Exception {
        long bobs = translation("bob@lingvo.test", "cat", "кошка");
        long mine = note("me@lingvo.test", "my note");
        logIn("me@lingvo.test");

        PostActivity activity = openPost(bobs);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("cat"));
        menuItem(list, R.id.complain_item);
        ComplaintDialog complaint = dialog(activity, ComplaintDialog.class);
        ((LimitEditText) complaint.getDialog().findViewById(R.id.comment_field)).setText("rude");
        complaint.getDialog().findViewById(R.id.ok).performClick();
        // The success toast marks the end of the complaint request.
        waitFor(() -> activity.getString(R.string.complaint_to_post_success).equals(ShadowToast.getTextOfLatestToast()));
        // The recorded body is cloned so that reading it leaves the request's own buffer unread.
        String body = request("/complaints").getBody().clone().readUtf8();
        assertTrue(body, body.contains("\"comment\":\"rude\"") && body.contains("\"postId\":" + bobs));

        PostActivity mineShown = openPost(mine);
        RecyclerView myList = mineShown.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(myList).contains("my note"));
        menuItem(myList, R.id.remove_item);
        // Confirming the removal closes the screen.
        dialog(mineShown, ConfirmDialog.class).getDialog().findViewById(R.id.positive_button).performClick();
        waitFor(mineShown::isFinishing);
        // the screen may close before the removal reaches the server
        waitFor(() -> status(mine) == 404);
    }

    /**
     * A read that returns counts as 200, and an AssertionError from it counts as 404. Other
     * failures are rethrown unchecked, so the helper can be called inside a waitFor lambda.
     */
    private static int status(long postId) {
        try {
            get("me@lingvo.test", postId);
            return 200;
        } catch (AssertionError e) {
            return 404;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Robolectric tests that drive the three post creation screens end to end. Each logs in, fills the
 * fields, presses send and waits for the screen to finish. It then reads the server as a second
 * account to check that the post arrived. The last test checks that a picture survives a cancelled
 * gallery pick. Logging in, waiting, requests and post seeding come from the statically imported
 * helpers.
 */
package com.mitavik.mobile.lingvolive.create;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import java.time.Duration;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreatePostFreeActivity;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreatePostTranslationActivity;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import org.robolectric.annotation.GraphicsMode;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Asking the community, answering with a translation, a note with a picture. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The intent's target is set to the given class, so an intent captured from another screen
        // can be reused. setup() brings the activity up to resumed and visible.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void asksTheCommunity() throws Exception {
        logIn("me@lingvo.test");
        CreatePostAskActivity activity = start(CreatePostAskActivity.class, new Intent());
        // Typing waits until the phrase field exists.
        waitFor(() -> activity.findViewById(R.id.edittext_phrase) != null);
        ((LimitEditText) activity.findViewById(R.id.edittext_phrase)).setText("How to say hello?");
        // A question with only its phrase must be enough to enable sending.
        assertTrue("Send for a plain question", activity.findViewById(R.id.send).isEnabled());
        activity.findViewById(R.id.send).performClick();
        // The screen finishing marks the end of a completed send.
        waitFor(activity::isFinishing);
        String feed = send("bob@lingvo.test", "GET", "/feed?take=20&postKinds=QuestionWithoutAnswers", null);
        // The feed, filtered to unanswered questions, must hold the text with the logged-in
        // account as author.
        assertTrue(feed, feed.contains("\"text\":\"How to say hello?\"") && feed.contains("\"authorId\":\"" + account("me@lingvo.test").id + "\""));
    }

    @Test
    public void answersAQuestionWithATranslation() throws Exception {
        // The question is created by a second account before the test account logs in.
        long question = question("bob@lingvo.test", "hello");
        logIn("me@lingvo.test");
        PostActivity post = openPost(question);
        RecyclerView list = post.findViewById(R.id.recyclerView);
        waitFor(() -> shownText(list).contains("hello"));
        inList(list, R.id.feed_post_info_action).performClick();
        // The post screen's action starts the translation screen. Its intent is captured and
        // started here directly.
        Intent next = shadowOf(post).getNextStartedActivity();
        CreatePostTranslationActivity activity = start(CreatePostTranslationActivity.class, next);
        waitFor(() -> activity.findViewById(R.id.edittext_translation) != null);
        ((LimitEditText) activity.findViewById(R.id.edittext_translation)).setText("привет");
        assertTrue("Send for a plain translation", activity.findViewById(R.id.send).isEnabled());
        activity.findViewById(R.id.send).performClick();
        waitFor(activity::isFinishing);
        String shown = send("bob@lingvo.test", "GET", "/posts/" + question, null);
        // The answer must carry the translation and link back to the question by id.
        assertTrue(shown, shown.contains("\"toText\":\"привет\"") && shown.contains("\"questionId\":" + question));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postsANoteWithAPicture() throws Exception {
        logIn("me@lingvo.test");
        CreatePostFreeActivity activity = start(CreatePostFreeActivity.class, new Intent());
        waitFor(() -> activity.findViewById(android.support.design.R.id.message) != null);
        ((LimitEditText) activity.findViewById(android.support.design.R.id.message)).setText("the sea");
        pickPicture(activity);
        // Both language spinners get index 2. The main looper idles 100 ms after each selection so
        // the selection callbacks run before the send button is checked.
        for (int spinner : new int[]{R.id.text_lang_spinner, R.id.about_lang_spinner}) {
            ((Spinner) activity.findViewById(spinner)).setSelection(2);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.findViewById(R.id.send).isEnabled());
        activity.findViewById(R.id.send).performClick();
        waitFor(activity::isFinishing);
        String feed = send("bob@lingvo.test", "GET", "/feed?take=20&postKinds=Note", null);
        // The note must carry picture data, and the server must serve a non-empty file at the
        // picture path.
        assertTrue(feed, feed.contains("\"text\":\"the sea\"") && feed.contains("\"width\":"));
        assertTrue(feed, send("bob@lingvo.test", "GET", "/pictures/1.jpg", null).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void keepsThePictureWhenTheGalleryIsCancelled() throws Exception {
        logIn("me@lingvo.test");
        CreatePostFreeActivity activity = start(CreatePostFreeActivity.class, new Intent());
        waitFor(() -> activity.findViewById(android.support.design.R.id.message) != null);
        pickPicture(activity);
        // The user opens the gallery again and backs out of it.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            fragment.onActivityResult(2015, Activity.RESULT_CANCELED, null);
        }
        for (int spinner : new int[]{R.id.text_lang_spinner, R.id.about_lang_spinner}) {
            ((Spinner) activity.findViewById(spinner)).setSelection(2);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A note whose only content is its picture must still be sendable after the cancelled
        // pick.
        assertTrue("Send for a note with only its picture", activity.findViewById(R.id.send).isEnabled());
    }
}

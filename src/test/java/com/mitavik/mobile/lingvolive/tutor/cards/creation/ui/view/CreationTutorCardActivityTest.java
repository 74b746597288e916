/*
 * Opens CreationTutorCardActivity the way an article would, with arguments for the word cat,
 * against a server dictionary that holds the given cat articles. One test checks that adding the
 * chosen card stores exactly one RealmTutorCard with its heading, translation and dictionary name,
 * and that the screen finishes. The other checks that editing an offered card opens
 * EditTutorCardsActivity with the heading filled in and an empty comment. openCardsOfCat holds the
 * tutor-cards answer behind a latch until setup and an idle main looper have run, then releases
 * it.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.CreationTutorCardsArguments;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import io.realm.Realm;

/**
 * An article's "add card" lists the server's cards for the word; the chosen one is stored.
 * The cards come once the screen is laid out, as on a device, where its spinner is hidden on the
 * main thread or the list is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationTutorCardActivityTest {

    @Test
    public void addsChosenCardOfWord() throws Exception {
        CreationTutorCardActivity activity = openCardsOfCat("article@example.org", "cat\tкошка\ncat\tкот\n");
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> TutorTestUser.shows(list, "кошка") && TutorTestUser.shows(list, "кот"));
        // The tutor-cards request must carry the word from the screen's arguments as its text
        // query parameter.
        assertEquals("cat", request("/Translation/tutor-cards").getRequestUrl().queryParameter("text"));

        ((View) textView(list, "кошка").getParent().getParent()).performClick();
        // The click above goes to the grandparent of the matched text, the clickable row, and
        // selects it. The toolbar action then stores only that selection.
        activity.findViewById(R.id.toolbar_add_tutor_card).performClick();

        // This Realm comes from the application graph and is closed at the end.
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        waitFor(() -> realm.where(RealmTutorCard.class).findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).findFirst();
        assertEquals("cat", card.getHeading());
        assertEquals("кошка", card.getTranslation());
        assertEquals("Universal (En-Ru)", card.getDictionaryName());
        // A count of one shows that only the chosen translation was stored, not the кот article as
        // well.
        assertEquals(1, realm.where(RealmTutorCard.class).findAll().size());
        assertTrue(activity.isFinishing());
        realm.close();
    }

    @Test
    public void editingOfferedCardShowsNoDictionaryNameAsComment() throws Exception {
        CreationTutorCardActivity activity = openCardsOfCat("offer@example.org", "cat\tкошка\n");
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> TutorTestUser.shows(list, "кошка"));

        View row = textView(list, "кошка");
        // Walks up from the matched text until an ancestor contains an edit control, so the edit
        // button of that same row is clicked, however deep the text sits.
        while (row.findViewById(R.id.edit) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.edit).performClick();
        // The editor is started through an intent, so the test waits for Robolectric to record it
        // before building it with started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        EditTutorCardsActivity editor = started(activity, EditTutorCardsActivity.class);
        waitFor(() -> "cat".contentEquals(((LimitEditText) editor.findViewById(R.id.heading)).getText()));
        // The server's dictionary name must not be copied into the editor's comment field, so the
        // field stays empty.
        assertEquals("", ((LimitEditText) editor.findViewById(R.id.comment)).getText().toString());
    }

    /** Signs in, with a dictionary of these articles on the server, and opens "add card" for "cat". */
    private static CreationTutorCardActivity openCardsOfCat(String user, String articles) {
        logIn(user);
        // The header lines name the dictionary Universal (En-Ru), the name addsChosenCardOfWord
        // expects on the stored card. Each article line is a heading and a translation separated
        // by a tab.
        state().dictionaries().add("#NAME\tUniversal (En-Ru)\n#FROM\t1033\n#TO\t1049\n" + articles);
        // The latch is created before the activity exists, so no answer to this path can arrive
        // before the screen has been laid out.
        CountDownLatch shown = holdAnswers("/Translation/tutor-cards");
        // What the article's "add card" button starts (LingvoFragment).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationTutorCardActivity.class)
                .putExtra("CreationTutorCardActivityKEY_ARGS", new CreationTutorCardsArguments("cat", 1033, 1049));
        CreationTutorCardActivity activity = Robolectric.buildActivity(CreationTutorCardActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup, such as layout, before the
        // held answer is released.
        shadowOf(Looper.getMainLooper()).idle();
        shown.countDown();
        return activity;
    }
}

/*
 * Logs a user in and adds a dictionary with two "cat" entries. It then holds the server's answers
 * for the tutor-cards path while the card creation screen starts and the main looper runs idle.
 * Releasing the hold only then lets the cards arrive after layout. The test checks that both
 * translations show and that the request asked for "cat". Choosing "кошка" and tapping add must
 * then store exactly one card, with heading, translation and dictionary name, and finish the
 * screen.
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
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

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
        logIn("article@example.org");
        state().dictionaries().add("#NAME\tUniversal (En-Ru)\n#FROM\t1033\n#TO\t1049\ncat\tкошка\ncat\tкот\n");
        // Answers to this path are held until the latch is counted down, so the response cannot
        // arrive before the screen is laid out.
        CountDownLatch shown = holdAnswers("/Translation/tutor-cards");
        // What the article's "add card" button starts (LingvoFragment).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationTutorCardActivity.class)
                .putExtra("CreationTutorCardActivityKEY_ARGS", new CreationTutorCardsArguments("cat", 1033, 1049));
        // setup() runs the activity up to resume with the extras above, which name the word and
        // its two language codes.
        CreationTutorCardActivity activity = Robolectric.buildActivity(CreationTutorCardActivity.class, intent).setup().get();
        // Runs pending main-thread work, such as hiding the spinner, before the held answer is
        // released.
        shadowOf(Looper.getMainLooper()).idle();
        // Releasing only now reproduces the order that the class comment describes for a device.
        shown.countDown();
        View list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> TutorTestUser.shows(list, "кошка") && TutorTestUser.shows(list, "кот"));
        assertEquals("cat", request("/Translation/tutor-cards").getRequestUrl().queryParameter("text"));

        ((View) textView(list, "кошка").getParent().getParent()).performClick();
        // The toolbar action stores the chosen card; its effect is checked through Realm below.
        activity.findViewById(R.id.toolbar_add_tutor_card).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        // The card is written asynchronously, so the test polls until it is present.
        waitFor(() -> realm.where(RealmTutorCard.class).findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).findFirst();
        assertEquals("cat", card.getHeading());
        assertEquals("кошка", card.getTranslation());
        assertEquals("Universal (En-Ru)", card.getDictionaryName());
        // Exactly one card proves that only the chosen "кошка" was stored and not "кот" as well.
        assertEquals(1, realm.where(RealmTutorCard.class).findAll().size());
        assertTrue(activity.isFinishing());
        // Closes the Realm instance the test opened for its queries.
        realm.close();
    }
}

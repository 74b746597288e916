/*
 * Covers the tutor card editor, which is reached either from the "+" tab's tutor button or from
 * the edit menu of a card in the cards pager. The tests check four things: a card typed by hand is
 * saved with its example and leaves a pending sync; an edit made after recreate updates the same
 * card; typed text survives a pause and resume; and a chosen part of speech is saved as an enum
 * name. Each test reads the result from the application's Realm, polls until the asynchronous save
 * lands, and closes the Realm. partOfSpeechDialog finds the view of the part-of-speech dialog.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostActivity;
import com.mitavik.mobile.lingvolive.data.ItemData;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerForDirectionActivity;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncHasChanges;
import com.mitavik.mobile.lingvolive.ui.dialog.PartOfSpeechSingleSelectDialog;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

/** The "+" tab's tutor button opens the card editor; a card typed there is stored for the user. */
@RunWith(RobolectricTestRunner.class)
public class EditTutorCardsActivityTest {

    @Test
    public void createsCardByHand() throws Exception {
        logIn("edit@example.org");
        PlusPostActivity plus = Robolectric.buildActivity(PlusPostActivity.class).setup().get();
        plus.findViewById(R.id.tutor).performClick();
        waitFor(() -> shadowOf(plus).peekNextStartedActivity() != null);
        EditTutorCardsActivity editor = started(plus, EditTutorCardsActivity.class);
        // Save starts disabled while the fields are empty.
        assertFalse(editor.findViewById(R.id.save).isEnabled());
        ((LimitEditText) editor.findViewById(R.id.heading)).setText("dog");
        ((LimitEditText) editor.findViewById(R.id.translation)).setText("собака");
        ((LimitEditText) editor.findViewById(R.id.example)).setText("The dog barks.");
        // Setting the fields enables Save at once here, so it is asserted directly. The other
        // tests wait for it, because their input follows a recreate, a resume or a dialog.
        assertTrue(editor.findViewById(R.id.save).isEnabled());
        editor.findViewById(R.id.save).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        // The save is asynchronous, so the card is polled for by its heading before it is read.
        waitFor(() -> realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst();
        assertEquals("собака", card.getTranslation());
        assertEquals("The dog barks.", card.getExample());
        assertTrue(editor.isFinishing());
        // The new card waits for the next sync, which was asked for.
        assertTrue(new SyncHasChanges().get().toBlocking().first());
        realm.close();
    }

    @Test
    public void editedCardKeepsItsIdAfterTheScreenIsRecreated() throws Exception {
        logIn("turn@example.org");
        // The card is stored before TutorActivity is built, so the first load of the card list can
        // show it.
        TutorTestUser.addCard("cat", "кошка");
        TutorTestUser.bindSyncService();
        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class).setup().get();
        // Page 0 of the Tutor pager holds the card list that is searched for cat.
        View cards = ((TutorViewPagerAdapter) ((ViewPager) tutor.findViewById(R.id.view_pager)).getAdapter())
                .getFragmentByPosition(0).getView();
        waitFor(() -> TutorTestUser.shows(cards, "cat"));
        tapRow(cards, "cat");
        CardsPagerForDirectionActivity pager = Robolectric.buildActivity(CardsPagerForDirectionActivity.class,
                nextStarted(tutor, CardsPagerForDirectionActivity.class)).setup().get();
        waitFor(() -> TutorTestUser.shows(pager.getWindow().getDecorView(), "cat"));
        // The edit action comes from the options menu, so it is clicked through the shadow rather
        // than through a view.
        shadowOf(pager).clickMenuItem(R.id.menu_item_edit);
        ActivityController<EditTutorCardsActivity> controller = Robolectric.buildActivity(EditTutorCardsActivity.class,
                nextStarted(pager, EditTutorCardsActivity.class)).setup();
        // Waiting until the heading is loaded makes the recreate happen with the existing card
        // already bound.
        waitFor(() -> "cat".contentEquals(((LimitEditText) controller.get().findViewById(R.id.heading)).getText()));
        // recreate saves the instance state, destroys the activity and builds a new instance from
        // that state, so the new editor must still refer to the same card.
        controller.recreate();
        EditTutorCardsActivity editor = controller.get();
        ((LimitEditText) editor.findViewById(R.id.translation)).setText("кот");
        waitFor(() -> editor.findViewById(R.id.save).isEnabled());
        editor.findViewById(R.id.save).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        waitFor(() -> realm.where(RealmTutorCard.class).equalTo("translation", "кот").findFirst() != null);
        // A save that inserted a new card instead of updating the old one would leave two cards
        // headed cat, and this count would be 2.
        assertEquals(1, realm.where(RealmTutorCard.class).equalTo("heading", "cat").count());
        realm.close();
    }

    @Test
    public void typedCardKeepsItsTextWhenScreenResumes() throws Exception {
        logIn("resume@example.org");
        PlusPostActivity plus = Robolectric.buildActivity(PlusPostActivity.class).setup().get();
        plus.findViewById(R.id.tutor).performClick();
        ActivityController<EditTutorCardsActivity> controller = Robolectric.buildActivity(EditTutorCardsActivity.class,
                nextStarted(plus, EditTutorCardsActivity.class)).setup();
        EditTutorCardsActivity editor = controller.get();
        ((LimitEditText) editor.findViewById(R.id.heading)).setText("dog");
        ((LimitEditText) editor.findViewById(R.id.translation)).setText("собака");
        // The user leaves for another app and comes back.
        controller.pause().stop().restart().resume();
        // After the pause, stop, restart and resume cycle the typed fields must still hold their
        // text, or the translation asserted below would not be saved.
        waitFor(() -> editor.findViewById(R.id.save).isEnabled());
        editor.findViewById(R.id.save).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        waitFor(() -> realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst() != null);
        assertEquals("собака", realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst().getTranslation());
        realm.close();
    }

    @Test
    public void chosenPartOfSpeechIsSavedWithTheTypedText() throws Exception {
        logIn("noun@example.org");
        PlusPostActivity plus = Robolectric.buildActivity(PlusPostActivity.class).setup().get();
        plus.findViewById(R.id.tutor).performClick();
        EditTutorCardsActivity editor = Robolectric.buildActivity(EditTutorCardsActivity.class,
                nextStarted(plus, EditTutorCardsActivity.class)).setup().get();
        ((LimitEditText) editor.findViewById(R.id.heading)).setText("dog");
        ((LimitEditText) editor.findViewById(R.id.translation)).setText("собака");
        // Tapping the part-of-speech row opens the selection dialog as a fragment.
        editor.findViewById(R.id.part_of_speech_layout).performClick();
        waitFor(() -> partOfSpeechDialog(editor) != null);
        // Takes the second item of the part-of-speech list: its name is the row text to tap, and
        // its id maps to the enum expected on the card.
        ItemData chosen = PartOfSpeechData.getInstance().getItems()[1];
        // The dialog's view is laid out so that its list rows exist before one is tapped.
        layOut(partOfSpeechDialog(editor));
        tapRow(partOfSpeechDialog(editor), chosen.getName());
        waitFor(() -> editor.findViewById(R.id.save).isEnabled());
        editor.findViewById(R.id.save).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        waitFor(() -> realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst();
        assertEquals("собака", card.getTranslation());
        // The card stores the name of the TutorPartOfSpeech constant that search finds for the
        // item's id, not the displayed text.
        assertEquals(TutorPartOfSpeech.search(chosen.getId()).name(), card.getPartOfSpeech());
        realm.close();
    }

    /**
     * Returns the view of the first PartOfSpeechSingleSelectDialog whose view has been created, or
     * null, so that waitFor can poll for the dialog.
     */
    private static View partOfSpeechDialog(Activity activity) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof PartOfSpeechSingleSelectDialog && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }
}

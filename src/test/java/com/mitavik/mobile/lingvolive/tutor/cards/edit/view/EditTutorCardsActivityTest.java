package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.SyncHasChanges;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** Job 43: the "+" tab's tutor button opens the card editor; a card typed there is stored for the user. */
@RunWith(RobolectricTestRunner.class)
public class EditTutorCardsActivityTest {

    @Test
    public void createsCardByHand() throws Exception {
        logIn("edit@example.org");
        PlusPostActivity plus = Robolectric.buildActivity(PlusPostActivity.class).setup().get();
        plus.findViewById(R.id.tutor).performClick();
        waitFor(() -> shadowOf(plus).peekNextStartedActivity() != null);
        EditTutorCardsActivity editor = started(plus, EditTutorCardsActivity.class);
        assertFalse(editor.findViewById(R.id.save).isEnabled());
        ((LimitEditText) editor.findViewById(R.id.heading)).setText("dog");
        ((LimitEditText) editor.findViewById(R.id.translation)).setText("собака");
        ((LimitEditText) editor.findViewById(R.id.example)).setText("The dog barks.");
        assertTrue(editor.findViewById(R.id.save).isEnabled());
        editor.findViewById(R.id.save).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        waitFor(() -> realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).equalTo("heading", "dog").findFirst();
        assertEquals("собака", card.getTranslation());
        assertEquals("The dog barks.", card.getExample());
        assertTrue(editor.isFinishing());
        // The new card waits for the next sync, which was asked for.
        assertTrue(new SyncHasChanges().get().toBlocking().first());
        realm.close();
    }
}

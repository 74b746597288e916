/*
 * Covers decks (tutor groups) on the Tutor tab. One test creates the deck Animals through
 * AddTutorGroupActivity, opens it and adds only cat through TutorGroupCardAddActivity. Another
 * checks that adding a learned card moves the deck screen to its learned tab. A third checks that
 * the card picker reloads its list from a parcelled state once ComponentHolder's singleton is
 * cleared. openDeck prepares the data and opens the deck, and finishNext runs a screen started for
 * a result and delivers that result back to its caller.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.mvp.persistence.holder.ComponentHolder;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddActivity;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.add.AddTutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import io.realm.Realm;

/** Make a deck on the Tutor tab, open it and add one of the user's cards to it. */
@RunWith(RobolectricTestRunner.class)
public class TutorGroupActivityTest {

    @Test
    public void makesDeckAndAddsCard() throws Exception {
        logIn("decks@example.org");
        TutorTestUser.addCard("cat", "кошка");
        TutorTestUser.addCard("house", "дом");
        TutorTestUser.bindSyncService();

        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class).setup().get();
        ViewPager pager = tutor.findViewById(R.id.view_pager);
        // Page 1 of the Tutor pager holds the decks. Switching without animation moves there at
        // once.
        pager.setCurrentItem(1, false);
        View decks = ((TutorViewPagerAdapter) pager.getAdapter()).getFragmentByPosition(1).getView();
        waitFor(() -> decks.findViewById(R.id.add_group).isShown());
        decks.findViewById(R.id.add_group).performClick();

        // finishNext fails if the next screen started for a result is not AddTutorGroupActivity.
        finishNext(tutor, AddTutorGroupActivity.class, a -> {
            ((EditText) a.findViewById(R.id.add_tutor_group_edit)).setText("Animals");
            a.findViewById(R.id.add_tutor_group_add_button).performClick();
        });
        waitFor(() -> TutorTestUser.shows(decks, "Animals"));
        tapRow(decks, "Animals");

        TutorGroupActivity group = started(tutor, TutorGroupActivity.class);
        View notLearned = ((TutorViewPagerAdapter) ((ViewPager) group.findViewById(R.id.view_pager)).getAdapter())
                .getFragmentByPosition(0).getView();
        // Page 0 of the deck screen holds the not-learned cards and their add-or-remove button.
        waitFor(() -> notLearned.findViewById(R.id.trav_cards_add_or_remove).isShown());
        notLearned.findViewById(R.id.trav_cards_add_or_remove).performClick();

        finishNext(group, TutorGroupCardAddActivity.class, a -> {
            View list = a.findViewById(R.id.list);
            waitFor(() -> TutorTestUser.shows(list, "cat"));
            tapRow(list, "cat");
            a.findViewById(R.id.menu_item_add_cards_to_group).performClick();
        });
        waitFor(() -> TutorTestUser.shows(notLearned, "cat"));
        // house was never picked, so its absence shows that only the tapped card joined the deck.
        assertFalse(TutorTestUser.shows(notLearned, "house"));
    }

    @Test
    public void addingLearnedCardTurnsDeckToLearnedTab() throws Exception {
        TutorGroupActivity group = openDeck("learned@example.org", true);
        ViewPager pager = group.findViewById(R.id.view_pager);
        View notLearned = ((TutorViewPagerAdapter) pager.getAdapter()).getFragmentByPosition(0).getView();
        waitFor(() -> notLearned.findViewById(R.id.trav_cards_add_or_remove).isShown());
        notLearned.findViewById(R.id.trav_cards_add_or_remove).performClick();
        // The picker is run by hand here instead of through finishNext, so the pager can be
        // checked after the result is delivered.
        ShadowActivity.IntentForResult started = shadowOf(group).getNextStartedActivityForResult();
        TutorGroupCardAddActivity picker = Robolectric.buildActivity(TutorGroupCardAddActivity.class, started.intent)
                .setup().get();
        View list = picker.findViewById(R.id.list);
        waitFor(() -> TutorTestUser.shows(list, "cat"));
        tapRow(list, "cat");
        picker.findViewById(R.id.menu_item_add_cards_to_group).performClick();

        // The caller gets the result the screen holds at the moment it finishes.
        if (!picker.isFinishing()) {
            // The wait runs only if the screen is not finishing yet; otherwise the result it
            // already holds is passed on directly.
            waitFor(picker::isFinishing);
        }
        // receiveResult calls the deck screen's onActivityResult with the picker's code and
        // intent.
        shadowOf(group).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // cat is learned, so the deck screen must move its pager to the learned tab at index 1.
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void cardPickerComesBackInNewProcess() throws Exception {
        TutorGroupActivity group = openDeck("restore@example.org", false);
        View notLearned = ((TutorViewPagerAdapter) ((ViewPager) group.findViewById(R.id.view_pager)).getAdapter())
                .getFragmentByPosition(0).getView();
        waitFor(() -> notLearned.findViewById(R.id.trav_cards_add_or_remove).isShown());
        notLearned.findViewById(R.id.trav_cards_add_or_remove).performClick();
        Intent picker = shadowOf(group).getNextStartedActivityForResult().intent;
        ActivityController<TutorGroupCardAddActivity> first =
                Robolectric.buildActivity(TutorGroupCardAddActivity.class, picker).setup();
        waitFor(() -> TutorTestUser.shows(first.get().findViewById(R.id.list), "cat"));

        // In the background the system keeps the screen's state as a parcel and ends the process;
        // the user comes back to a new process, which has no screen components yet.
        Bundle saved = new Bundle();
        // Pause, save and stop follow the order of a real move to the background, so the saved
        // bundle holds the screen's state at that point.
        first.pause().saveInstanceState(saved).stop();
        // Writing and reading the bundle through a Parcel keeps only what can be parcelled.
        // setDataPosition(0) rewinds the parcel before it is read, and recycle returns it to the
        // pool.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without the app's class loader, app classes in the bundle could not be unparcelled when
        // it is read.
        restored.setClassLoader(TutorGroupCardAddActivity.class.getClassLoader());
        // Setting the static singleton to null through reflection removes every held component, as
        // a new process would have none.
        Field components = ComponentHolder.class.getDeclaredField("singleton");
        components.setAccessible(true);
        components.set(null, null);

        TutorGroupCardAddActivity again = Robolectric.buildActivity(TutorGroupCardAddActivity.class, picker)
                .setup(restored).get();
        waitFor(() -> TutorTestUser.shows(again.findViewById(R.id.list), "cat"));
    }

    /** Signs in with a card "cat" (learned or not) and a deck "Animals", and opens the deck from the Tutor tab. */
    private static TutorGroupActivity openDeck(String user, boolean catLearned) {
        logIn(user);
        TutorTestUser.addCard("cat", "кошка");
        if (catLearned) {
            // Realm only allows writes inside a transaction, so the learning status is set between
            // begin and commit.
            Realm realm = LingvoLiveApplication.app().getGraph().realm();
            realm.beginTransaction();
            realm.where(RealmTutorCard.class).equalTo("heading", "cat").findFirst()
                    .setLearningStatus(TutorCardLearningStatus.Learned.name());
            realm.commitTransaction();
            realm.close();
        }
        // The deck is created directly through the interactor, and blocking for its first emission
        // ensures it exists before TutorActivity loads.
        new AddTutorGroup().add("Animals", "#ff8800", 1033, 1049).toBlocking().first();
        TutorTestUser.bindSyncService();
        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class).setup().get();
        ViewPager pager = tutor.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        View decks = ((TutorViewPagerAdapter) pager.getAdapter()).getFragmentByPosition(1).getView();
        waitFor(() -> TutorTestUser.shows(decks, "Animals"));
        tapRow(decks, "Animals");
        return started(tutor, TutorGroupActivity.class);
    }

    /** Runs the screen the caller started for a result, and hands its result back to the caller. */
    private static <T extends Activity> T finishNext(Activity caller, Class<T> screen, java.util.function.Consumer<T> use) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The started screen is checked by class name, so a different screen fails here instead of
        // later.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        use.accept(activity);
        // The action in use must finish the screen; only then are its result code and intent
        // final.
        waitFor(activity::isFinishing);
        // The caller's onActivityResult gets the finished screen's result, as the system would
        // deliver it.
        shadowOf(caller).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }
}

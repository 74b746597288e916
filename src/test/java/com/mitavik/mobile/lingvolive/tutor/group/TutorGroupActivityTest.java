/*
 * Drives the deck flow end to end through real activities. It seeds two cards for a signed-in
 * user, opens the Tutor screen's second page, creates a deck in the add-deck screen, opens that
 * deck and picks one card in the card picker. Robolectric only records a started activity and
 * never runs it or delivers its result, so finishNext builds each child screen and carries its
 * result back to the screen that started it. The last check that "house" stays absent shows that
 * only the picked card joined the deck.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddActivity;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.add.AddTutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
        // Position 1 holds the decks list. With smooth scrolling off, the page switches at once,
        // so the fragment at that position already has a view to search.
        pager.setCurrentItem(1, false);
        View decks = ((TutorViewPagerAdapter) pager.getAdapter()).getFragmentByPosition(1).getView();
        waitFor(() -> decks.findViewById(R.id.add_group).isShown());
        decks.findViewById(R.id.add_group).performClick();

        finishNext(tutor, AddTutorGroupActivity.class, a -> {
            ((EditText) a.findViewById(R.id.add_tutor_group_edit)).setText("Animals");
            a.findViewById(R.id.add_tutor_group_add_button).performClick();
        });
        waitFor(() -> TutorTestUser.shows(decks, "Animals"));
        tapRow(decks, "Animals");

        // Tapping the deck row starts TutorGroupActivity without asking for a result, so it is
        // taken with started rather than finishNext.
        TutorGroupActivity group = started(tutor, TutorGroupActivity.class);
        View notLearned = ((TutorViewPagerAdapter) ((ViewPager) group.findViewById(R.id.view_pager)).getAdapter())
                .getFragmentByPosition(0).getView();
        // Position 0 of the deck's own pager is the not-learned list. Its add-or-remove button
        // opens the card picker for a result, which finishNext below expects.
        waitFor(() -> notLearned.findViewById(R.id.trav_cards_add_or_remove).isShown());
        notLearned.findViewById(R.id.trav_cards_add_or_remove).performClick();

        finishNext(group, TutorGroupCardAddActivity.class, a -> {
            View list = a.findViewById(R.id.list);
            waitFor(() -> TutorTestUser.shows(list, "cat"));
            // Tapping the row selects "cat" in the picker, and the menu action then adds only the
            // selection to the deck.
            tapRow(list, "cat");
            a.findViewById(R.id.menu_item_add_cards_to_group).performClick();
        });
        waitFor(() -> TutorTestUser.shows(notLearned, "cat"));
        assertFalse(TutorTestUser.shows(notLearned, "house"));
    }

    /** Runs the screen the caller started for a result, and hands its result back to the caller. */
    private static <T extends Activity> T finishNext(Activity caller, Class<T> screen, java.util.function.Consumer<T> use) {
        // Takes the oldest startActivityForResult request of caller that no earlier call has
        // consumed. With none pending this is null, and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The child is built from the very intent caller sent, so its extras reach it as they
        // would in the app.
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        use.accept(activity);
        // use ends by clicking a button that closes the screen. Waiting on isFinishing makes sure
        // the result code and data are set before they are read.
        waitFor(activity::isFinishing);
        // receiveResult runs caller's onActivityResult with the child's code and data, matched to
        // the original request through its intent.
        shadowOf(caller).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }
}

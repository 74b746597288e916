/*
 * Checks a word-to-translation lesson over two seeded cards. The lesson pager gets one page per
 * card plus a results page. The first card shows its heading and hides the translation until a
 * tap. The learning-status control then writes Learned to that card's Realm record only. Cards may
 * come in either order, so the test reads which heading came first and derives the expected
 * translation and the untouched card from it.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** A lesson from the Tutor tab shows each card's word, reveals its translation on a tap, and stores a card marked learned. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    @Test
    public void runsLessonAndMarksCardLearned() throws Exception {
        logIn("lesson@example.org");
        TutorTestUser.addCard("cat", "кошка");
        TutorTestUser.addCard("house", "дом");
        TutorTestUser.bindSyncService();
        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class).setup().get();
        tutor.findViewById(R.id.fabTaskTypeWordToTranslation).performClick();
        LessonActivity lesson = started(tutor, LessonActivity.class);
        ViewPager pager = lesson.findViewById(R.id.view_pager);
        // Three pages for two cards: positions 0 and 1 are cards, and position 2 is the results
        // page read at the end.
        waitFor(() -> pager.getAdapter().getCount() == 3);
        View card = page(pager, 0);
        waitFor(() -> TutorTestUser.shows(card, "cat") || TutorTestUser.shows(card, "house"));
        // For example, a lesson opening on "house" makes translation "дом", and the card that must
        // stay NotLearned is "cat".
        String heading = TutorTestUser.shows(card, "cat") ? "cat" : "house";
        String translation = heading.equals("cat") ? "кошка" : "дом";
        // The translation must not be visible yet; only the tap on the scroll area below reveals
        // it.
        assertFalse(TutorTestUser.shows(card, translation));
        card.findViewById(R.id.scroll).performClick();
        waitFor(() -> TutorTestUser.shows(card, translation));

        card.findViewById(R.id.learning_status_layout).performClick();
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        // RealmTutorCard keeps the status as the enum constant's name string, so the stored value
        // is compared with name().
        waitFor(() -> TutorCardLearningStatus.Learned.name().equals(
                realm.where(RealmTutorCard.class).equalTo("heading", heading).findFirst().getLearningStatus()));
        assertEquals(TutorCardLearningStatus.NotLearned.name(),
                realm.where(RealmTutorCard.class).equalTo("heading", heading.equals("cat") ? "house" : "cat").findFirst().getLearningStatus());
        realm.close();

        pager.setCurrentItem(2, false);
        TextView learnt = page(pager, 2).findViewById(R.id.numberOgfCardsLearnt);
        // The count text begins with the number of learned cards. Matching "1 " rather than "1"
        // keeps counts such as 10 or 12 from passing.
        waitFor(() -> learnt.getText().toString().startsWith("1 "));
        assertTrue(learnt.isShown());
    }

    /**
     * Relies on the adapter giving back a Fragment. An adapter that finds pages already added by
     * tag, as FragmentPagerAdapter does, returns the page on screen with its live view instead of
     * a new one.
     */
    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}

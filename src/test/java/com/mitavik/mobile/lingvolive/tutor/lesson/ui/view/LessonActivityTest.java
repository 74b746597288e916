package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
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

/** Job 47: a lesson from the Tutor tab shows each card's word, reveals its translation on a tap, and stores a card marked learned. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {

    @Test
    public void runsLessonAndMarksCardLearned() throws Exception {
        TutorTestUser.logIn("lesson@example.org");
        TutorTestUser.addCard("cat", "кошка");
        TutorTestUser.addCard("house", "дом");
        TutorTestUser.bindSyncService();
        TutorActivity tutor = Robolectric.buildActivity(TutorActivity.class).setup().get();
        tutor.findViewById(R.id.fabTaskTypeWordToTranslation).performClick();
        Intent intent = shadowOf(tutor).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());

        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        ViewPager pager = lesson.findViewById(R.id.view_pager);
        TutorTestUser.idleUntil(() -> pager.getAdapter().getCount() == 3);
        View card = page(pager, 0);
        TutorTestUser.idleUntil(() -> TutorTestUser.shows(card, "cat") || TutorTestUser.shows(card, "house"));
        String heading = TutorTestUser.shows(card, "cat") ? "cat" : "house";
        String translation = heading.equals("cat") ? "кошка" : "дом";
        assertFalse(TutorTestUser.shows(card, translation));
        card.findViewById(R.id.scroll).performClick();
        TutorTestUser.idleUntil(() -> TutorTestUser.shows(card, translation));

        card.findViewById(R.id.learning_status_layout).performClick();
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        TutorTestUser.idleUntil(() -> TutorCardLearningStatus.Learned.name().equals(
                realm.where(RealmTutorCard.class).equalTo("heading", heading).findFirst().getLearningStatus()));
        assertEquals(TutorCardLearningStatus.NotLearned.name(),
                realm.where(RealmTutorCard.class).equalTo("heading", heading.equals("cat") ? "house" : "cat").findFirst().getLearningStatus());
        realm.close();

        pager.setCurrentItem(2, false);
        TextView learnt = page(pager, 2).findViewById(R.id.numberOgfCardsLearnt);
        TutorTestUser.idleUntil(() -> learnt.getText().toString().startsWith("1 "));
        assertTrue(learnt.isShown());
    }

    private static View page(ViewPager pager, int position) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}

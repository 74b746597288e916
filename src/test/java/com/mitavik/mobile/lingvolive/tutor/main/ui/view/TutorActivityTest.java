/*
 * Seeds two cards and one deck before TutorActivity is built, then checks that its pager keeps
 * them apart. Position 0 lists the cards but not the deck, and position 1 lists the deck but no
 * card. Each negative check runs only after its positive wait, so it looks at a loaded list rather
 * than an empty one.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.view;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Tutor tab lists the user's cards on its first page and the user's decks on its second. */
@RunWith(RobolectricTestRunner.class)
public class TutorActivityTest {

    @Test
    public void showsCardsAndDecks() throws Exception {
        logIn("browse@example.org");
        TutorTestUser.addCard("cat", "кошка");
        TutorTestUser.addCard("house", "дом");
        // add returns an Observable, and toBlocking().first() holds the test until the deck is
        // stored, before the screen is built.
        new AddTutorGroup().add("Animals", "#ff8800", 1033, 1049).toBlocking().first();
        TutorTestUser.bindSyncService();

        TutorActivity activity = Robolectric.buildActivity(TutorActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TutorViewPagerAdapter pages = (TutorViewPagerAdapter) pager.getAdapter();
        View cards = pages.getFragmentByPosition(0).getView();
        waitFor(() -> TutorTestUser.shows(cards, "cat") && TutorTestUser.shows(cards, "house"));
        assertFalse(TutorTestUser.shows(cards, "Animals"));

        pager.setCurrentItem(1, false);
        View decks = pages.getFragmentByPosition(1).getView();
        waitFor(() -> TutorTestUser.shows(decks, "Animals"));
        assertFalse(TutorTestUser.shows(decks, "cat"));
    }
}

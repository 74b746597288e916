/*
 * Bulk-creates tutor cards for testing in the current language direction, for the signed-in user.
 * Each card's heading is made from the run's time stamp and its index.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;

/**
 * Adds generated cards in the current language direction, one by one through AddTutorCard, so each
 * is queued for sync as a real card is. Blocks until all are stored.
 */
public class DebugAddTutorCards {

    public void add(int count) {
        TutorLangDirection direction = LingvoLiveApplication.app().getGraph().tutorLangDirections().getCurrent();
        String userId = Profile.getInstance().getId();
        // The time stamp keeps the headings apart from earlier runs, so no card is refused as a
        // duplicate.
        long stamp = System.currentTimeMillis();
        AddTutorCard addTutorCard = new AddTutorCard();
        // Each add is awaited with toBlocking().first(), so cards are stored in order, and an add
        // that completes without emitting throws. With count 3, the headings end in 0, 1 and 2;
        // call this off the main thread.
        for (int i = 0; i < count; i++) {
            addTutorCard.add("debug " + stamp + " " + i, "translation " + i,
                    direction.getLangFrom(), direction.getLangTo(),
                    null, null, null, null, null, null, userId, 0L)
                    .toBlocking()
                    .first();
        }
    }
}

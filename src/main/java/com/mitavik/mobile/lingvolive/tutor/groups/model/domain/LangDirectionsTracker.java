/*
 * Removes a language direction from TutorLangDirections once a count query reports zero, either
 * for groups or for cards. Both methods take the count for the direction that getCurrent() returns
 * at call time and keep only a zero result. The given direction is removed inside the
 * subscription, and errors are only logged.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsCount;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupListByLangDirection;

public class LangDirectionsTracker {

    private final TutorLangDirections mLangDirections;

    public LangDirectionsTracker(@NonNull TutorLangDirections langDirections) {
        mLangDirections = langDirections;
    }

    public void removeIfGroupsEmpty(@NonNull TutorLangDirection tutorLangDirection) {
        // Read once per call, so a later change of the current direction does not affect this
        // query.
        TutorLangDirection currentLangDir = mLangDirections.getCurrent();
        new GetTutorGroupListByLangDirection(currentLangDir.getLangFrom(), currentLangDir.getLangTo())
                .count()
                .filter(c -> c == 0)
                .subscribe(c -> {
                    mLangDirections.remove(tutorLangDirection);
                }, error -> Logger.d("TAG", "Tag"));
    }

    public void removeIfCardsEmpty(@NonNull TutorLangDirection tutorLangDirection) {
        TutorLangDirection currentLangDir = mLangDirections.getCurrent();
        new GetCardsCount(currentLangDir.getLangFrom(), currentLangDir.getLangTo())
                .count()
                .filter(c -> c == 0)
                .subscribe(c -> {
                    mLangDirections.remove(tutorLangDirection);
                }, error -> Logger.d("TAG", "Tag"));
    }


}

/*
 * Reports, for a debug screen, how many cards and how many groups the current language direction
 * holds, as one pair.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import android.support.v4.util.Pair;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsCount;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.LazyGetTutorGroupList;

import rx.Observable;

/**
 * Counts the current user's cards and groups of the current language direction: first cards, then
 * groups.
 */
public class DebugCountTutorCardsAndGroups {

    public Observable<Pair<Integer, Integer>> get() {
        TutorLangDirections directions = LingvoLiveApplication.app().getGraph().tutorLangDirections();
        TutorLangDirection direction = directions.getCurrent();
        // zip waits for both values and emits one pair, cards first and groups second; if either
        // source emits nothing, no pair comes out. The group figure is the size of the loaded
        // group list.
        return Observable.zip(
                new GetCardsCount(directions).count(),
                new LazyGetTutorGroupList(direction.getLangFrom(), direction.getLangTo()).get().map(groups -> groups.size()),
                Pair::new);
    }
}

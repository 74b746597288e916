/*
 * Removes a limited number of tutor cards for testing. It reads the ids of the first count cards
 * inside a Realm sandbox, then deletes them through RemoveTutorCard with the app's PostBus.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsForCurrentLangDirection;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;

import java.util.List;

import rx.Observable;

/**
 * Deletes up to count cards of the current language direction through RemoveTutorCard. Emits the
 * number of cards asked to be deleted.
 */
public class DebugDelTutorCards {

    public Observable<Integer> del(int count) {
        List<String> ids = RealmHelper.sandbox(realm ->
                new GetCardsForCurrentLangDirection(LingvoLiveApplication.app().getGraph().tutorLangDirections())
                        .getRealm(realm)
                        .take(count)
                        .map(RealmTutorCard::getId)
                        .toList()
                        .toBlocking()
                        .first());
        // With no cards, or a null result from the sandbox, no removal is started and 0 is
        // emitted.
        if (ids == null || ids.isEmpty()) {
            return Observable.just(0);
        }
        return new RemoveTutorCard(LingvoLiveApplication.app().getGraph().postBus())
                .removeByIds(ids)
                .map(postIds -> ids.size());
    }
}

/*
 * Wipes the signed-in user's tutor data for testing. It first obtains the user id, then collects
 * all card ids and that user's non-deleted group ids from Realm. It runs RemoveTutorCard and
 * RemoveTutorGroup together and emits true once both have answered.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetAllCards;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Deletes all of the current user's cards and groups, in every language direction, through
 * RemoveTutorCard and RemoveTutorGroup, so the deletions are synced too. Emits true when done.
 */
public class DebugErasingTutor {

    public Observable<Boolean> get() {
        // All reading and removal hang on the emitted user id, so nothing happens until one is
        // emitted.
        return Profile.emitIdOrThrow()
                .flatMap(userId -> {
                    List<String> cardIds = RealmHelper.sandbox(realm -> new GetAllCards()
                            .getRealm(realm)
                            .map(RealmTutorCard::getId)
                            .toList()
                            .toBlocking()
                            .first());
                    List<String> groupIds = RealmHelper.sandbox(realm -> {
                        List<String> ids = new ArrayList<>();
                        // The query filters groups by the user's id and by isDeleted false, so
                        // groups already marked deleted are not removed again.
                        for (RealmTutorGroup group : realm.where(RealmTutorGroup.class)
                                .equalTo("user.id", userId)
                                .equalTo("isDeleted", false)
                                .findAll()) {
                            ids.add(group.getId());
                        }
                        return ids;
                    });

                    // A one-value empty list stands in when there is nothing to remove. zip emits
                    // nothing once one of its sources completes without a value, so true would
                    // then never arrive.
                    Observable<List<Integer>> cards = cardIds == null || cardIds.isEmpty()
                            ? Observable.just(new ArrayList<>())
                            : new RemoveTutorCard(LingvoLiveApplication.app().getGraph().postBus()).removeByIds(cardIds);
                    Observable<List<String>> groups = groupIds == null || groupIds.isEmpty()
                            ? Observable.just(new ArrayList<>())
                            : new RemoveTutorGroup().removeByIds(groupIds);
                    // The removal results are ignored; only the fact that both answered matters.
                    return Observable.zip(cards, groups, (removedCards, removedGroups) -> true);
                });
    }
}

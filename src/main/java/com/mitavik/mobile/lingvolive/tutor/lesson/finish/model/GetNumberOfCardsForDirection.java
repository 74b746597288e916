/*
 * Counts a user's cards in the configured language pair across all groups, optionally only the
 * not-learned ones, by applying the base class's two filters to a RealmTutorCard query limited to
 * that user id.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.model;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;

public class GetNumberOfCardsForDirection extends GetNumberOfCardsImpl {

    public GetNumberOfCardsForDirection(int sourceLangId, int targetLangId, boolean isWordToTranslation) {
        super(sourceLangId, targetLangId, isWordToTranslation);
    }

    @Override
    protected Long getCount(Realm realm, String userId, boolean notLearnedOnly) {
        return selectNotEmpty(selectAllOrNotLearned(realm.where(RealmTutorCard.class)
                .equalTo("user.id", userId), notLearnedOnly)).count();
    }

}

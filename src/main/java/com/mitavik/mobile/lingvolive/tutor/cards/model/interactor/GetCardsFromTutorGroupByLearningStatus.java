/*
 * Adapts GetCardsFromTutorGroup's status-filtered stream to GetCardsUseCase, so callers get one
 * group's cards of a given learning status through getRealm().
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import rx.Observable;

public class GetCardsFromTutorGroupByLearningStatus implements GetCardsUseCase {
    private final String mGroupId;
    private final TutorCardLearningStatus mLearningStatus;

    public GetCardsFromTutorGroupByLearningStatus(@NonNull String groupId, @NonNull TutorCardLearningStatus learningStatus) {
        mGroupId = groupId;
        mLearningStatus = learningStatus;
    }

    @NonNull
    @Override
    public Observable<RealmTutorCard> getRealm() {
        // A new GetCardsFromTutorGroup is built on each call.
        return new GetCardsFromTutorGroup(mGroupId).getRealm(mLearningStatus);
    }
}

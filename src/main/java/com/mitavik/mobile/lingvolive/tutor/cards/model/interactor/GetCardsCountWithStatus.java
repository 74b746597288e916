/*
 * Counts the current direction's cards that have one learning status. It adds a learningStatus
 * equality to GetCardsCount's query through the condition hook.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import io.realm.RealmQuery;

public class GetCardsCountWithStatus extends GetCardsCount {

    private TutorCardLearningStatus mLearningStatus;

    public GetCardsCountWithStatus(@NonNull TutorLangDirections langDirections, @NonNull TutorCardLearningStatus learningStatus) {
        super(langDirections);
        mLearningStatus = learningStatus;
    }

    @NonNull
    @Override
    protected RealmQuery condition(@NonNull RealmQuery query) {
        // The stored status is compared with the enum's toString form.
        return query.equalTo("learningStatus", mLearningStatus.toString());
    }
}

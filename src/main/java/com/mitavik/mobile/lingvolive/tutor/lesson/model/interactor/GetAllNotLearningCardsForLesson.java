/*
 * Loads the current user's cards that are not deleted, have the NotLearned status and belong to
 * the lesson's language pair in either direction. It then keeps the cards valid for the lesson
 * direction, picks at most 15 of them at random and maps them to TutorCard. The user id comes from
 * Profile.emitIdOrThrow, and the Realm query runs inside RealmHelper.object. The base class
 * supplies isValid and cutAndShuffle.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.mapper.TutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import java.util.List;

import rx.Observable;

public class GetAllNotLearningCardsForLesson extends GetNotLearningCardsForLesson {

    public GetAllNotLearningCardsForLesson(int sourceLangId, int targetLangId, boolean isWordToTranslation) {
        super(sourceLangId, targetLangId, isWordToTranslation);
    }

    @NonNull
    @Override
    public Observable<List<TutorCard>> get() {
        // The OR group admits both (source, target) and its reverse, and isValid then drops cards
        // whose needed text is empty. toList gathers every card before cutAndShuffle runs, so no
        // matches yield an empty list.
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.object(realm -> realm.where(RealmTutorCard.class)
                        .equalTo("user.id", userId)
                        .equalTo("isDeleted", false)
                        .equalTo("learningStatus", TutorCardLearningStatus.NotLearned.name())
                        .beginGroup() //(
                            .beginGroup() //(
                                .equalTo("sourceLangId", sourceLangId)
                                .equalTo("targetLangId", targetLangId)
                            .endGroup() //)
                            .or()
                            .beginGroup() //(
                                .equalTo("sourceLangId", targetLangId)
                                .equalTo("targetLangId", sourceLangId)
                            .endGroup() //)
                        .endGroup() //)
                        .findAll()
                ))
                .flatMap(Observable::from)
                .filter(this::isValid)
                .toList()
                .map(this::cutAndShuffle)
                .map(TutorCardsMapper::map);
    }
}

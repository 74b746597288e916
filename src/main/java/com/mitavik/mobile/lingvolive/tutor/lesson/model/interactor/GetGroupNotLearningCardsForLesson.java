/*
 * Builds a lesson card list from a tutor group. The injected
 * GetCardsFromTutorGroupByLearningStatus supplies the Realm cards, which then pass the base
 * class's isValid filter, the random cut to at most 15 and TutorCardsMapper. Which statuses and
 * deleted cards the source emits is decided by mGetCards, not here.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.mapper.TutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsFromTutorGroupByLearningStatus;

import java.util.List;

import rx.Observable;

public class GetGroupNotLearningCardsForLesson extends GetNotLearningCardsForLesson {

    private final GetCardsFromTutorGroupByLearningStatus mGetCards;

    public GetGroupNotLearningCardsForLesson(@NonNull GetCardsFromTutorGroupByLearningStatus getCards,
                                             int sourceLangId,
                                             int targetLangId,
                                             boolean isWordToTranslation) {
        super(sourceLangId, targetLangId, isWordToTranslation);
        mGetCards = getCards;
    }

    @NonNull
    @Override
    public Observable<List<TutorCard>> get() {
        // getRealm emits single RealmTutorCard items, because filter tests each one; toList then
        // collects them for cutAndShuffle.
        return mGetCards.getRealm()
                .filter(this::isValid)
                .toList()
                .map(this::cutAndShuffle)
                .map(TutorCardsMapper::map);
    }
}

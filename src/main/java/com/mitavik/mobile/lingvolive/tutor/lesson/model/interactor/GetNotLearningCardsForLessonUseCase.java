package com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;

import java.util.List;

import rx.Observable;

/**
 * Both implementations here emit one shuffled list of at most 15 TutorCards.
 */
public interface GetNotLearningCardsForLessonUseCase {

    /**
     * Use case for providing NotLearned status cards for Heading:translation and translation:Heading languages
     * @return Observable with Tutor cards
     */
    @NonNull
    Observable<List<TutorCard>> get();
}

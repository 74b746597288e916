/*
 * Emits the number of cards that are still not learned, as an Observable.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.model;

import rx.Observable;

public interface GetNumberOfCardsUseCase {

    Observable<Integer> getNotLearned();

}

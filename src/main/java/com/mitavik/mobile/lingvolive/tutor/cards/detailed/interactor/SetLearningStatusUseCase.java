/*
 * Contract for saving a card's learning status, reporting only completion or error.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor;

import android.support.annotation.NonNull;

import rx.Completable;

public interface SetLearningStatusUseCase {

    Completable set(@NonNull String cardId, @NonNull String learningStatus);
}

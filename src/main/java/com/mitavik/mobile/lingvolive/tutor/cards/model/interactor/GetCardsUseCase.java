/*
 * Common contract for sources that stream RealmTutorCard objects, so callers can swap card
 * queries.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import rx.Observable;

public interface GetCardsUseCase {
    @NonNull
    public Observable<RealmTutorCard> getRealm();
}

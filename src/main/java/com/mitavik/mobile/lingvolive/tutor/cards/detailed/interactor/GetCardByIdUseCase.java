/*
 * Contract for card lookup: a direct query on a caller's Realm that may return null, and an
 * Observable of mapped cards for a list of ids.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public interface GetCardByIdUseCase {

    @Nullable
    RealmTutorCard getRealm(@NonNull Realm realm, @NonNull String cardId);

    @NonNull
    Observable<List<TutorCard>> get(@NonNull List<String> cardIds);
}

/*
 * Streams every non-deleted tutor card of the current profile from Realm. getRealm() obtains a
 * Realm through RealmHelper.object and flattens the inner Observable built by getRealm(Realm).
 * That inner Observable waits for emitIdOrThrow, then emits each row of the user query.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import rx.Observable;

public class GetAllCards implements GetCardsUseCase {
    @NonNull
    @Override
    public Observable<RealmTutorCard> getRealm() {
        return RealmHelper
                .object(this::getRealm)
                .flatMap(rx -> rx);
    }

    @NonNull
    public Observable<RealmTutorCard> getRealm(@NonNull Realm realm) {
        return Profile.emitIdOrThrow()
                .flatMap(id -> Observable.from(getRealm(realm, id)));
    }

    @NonNull
    private RealmResults<RealmTutorCard> getRealm(@NonNull Realm realm, @NonNull String userId) {
        // No sort is applied, so cards come out in Realm's result order.
        RealmQuery<RealmTutorCard> query = realm
                .where(RealmTutorCard.class)
                .equalTo("user.id", userId)
                .equalTo("isDeleted", false);

        RealmResults<RealmTutorCard> results = query.findAll();

        return results;
    }
}

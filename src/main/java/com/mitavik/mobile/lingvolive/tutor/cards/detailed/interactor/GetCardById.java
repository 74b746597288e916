/*
 * Looks up tutor cards in Realm by id and turns them into TutorCard objects. Every query matches
 * only rows whose isDeleted is false, so soft-deleted cards count as absent. Single-id lookups run
 * either on a Realm the caller passes in or on the one given to the constructor. List lookups
 * first take the current user id from Profile.emitIdOrThrow and also filter on user.id, so cards
 * of other users are never returned. Each lookup in the Observable methods runs inside
 * RealmHelper.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.mapper.TutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetCardById implements GetCardByIdUseCase {

    /**
     * Read only by getRealm(String); it stays null when the no-argument constructor is used, so
     * that overload needs the Realm constructor.
     */
    private Realm mRealm;

    @SuppressWarnings("unused")
    public GetCardById() {
    }

    public GetCardById(@NonNull Realm realm) {
        mRealm = realm;
    }

    @NonNull
    public Observable<TutorCard> get(@NonNull String cardId) {
        return RealmHelper
                .object(realm -> getRealm(realm, cardId))
                .map(TutorCardsMapper::map);
    }

    @Nullable
    @Override
    public RealmTutorCard getRealm(@NonNull Realm realm, @NonNull String cardId) {
        return realm.where(RealmTutorCard.class)
                .equalTo("id", cardId)
                .equalTo("isDeleted", false)
                .findFirst();
    }

    @NonNull
    public RealmTutorCard getRealm(@NonNull String cardId) {
        return mRealm.where(RealmTutorCard.class)
                .equalTo("id", cardId)
                .equalTo("isDeleted", false)
                .findFirst();
    }

    @NonNull
    @Override
    public Observable<List<TutorCard>> get(@NonNull List<String> cardIds) {
        return Profile
                .emitIdOrThrow()
                .flatMap(userId -> Observable.just(
                        RealmHelper.sandbox(realm -> TutorCardsMapper.map(getRealm(realm, userId, cardIds)))
                ));
    }

    @NonNull
    public List<RealmTutorCard> getRealm(@NonNull Realm realm, @NonNull String userId, @NonNull List<String> cardIds) {
        List<RealmTutorCard> realmCards = new ArrayList<>(cardIds.size());
        RealmTutorCard realmCard;
        for (String cardId : cardIds) {
            realmCard = realm.where(RealmTutorCard.class)
                    .equalTo("id", cardId)
                    .equalTo("user.id", userId)
                    .equalTo("isDeleted", false)
                    .findFirst();
            if (realmCard != null)
                realmCards.add(realmCard);
        }
        return realmCards;
    }

    @NonNull
    public Observable<RealmTutorCard> getRealm(@NonNull List<String> cardIds) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.object(realm -> getRealm(realm, userId, cardIds)))
                .flatMap(Observable::from);
    }
}

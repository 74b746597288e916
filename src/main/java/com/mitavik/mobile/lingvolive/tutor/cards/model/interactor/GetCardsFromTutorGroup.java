/*
 * Streams the cards of one non-deleted tutor group from Realm, most recently accessed first.
 * getRealm() obtains a Realm via RealmHelper.object and flattens the Observable from
 * getRealm(Realm), whose query runs on subscription. getRealm(TutorCardLearningStatus) builds on
 * getRealm() and keeps only cards whose stored status equals the enum name.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import rx.Observable;

/**
 * Карточки выбранной группы
 */
public class GetCardsFromTutorGroup implements GetCardsUseCase {
    private static final String TAG = "GetCardsFromTutorGroup";

    private final String mGroupId;

    public GetCardsFromTutorGroup(@NonNull String groupId) {
        mGroupId = groupId;
    }

    @NonNull
    @Override
    public Observable<RealmTutorCard> getRealm() {
        return RealmHelper
                .object(this::getRealm)
                .flatMap(rx -> rx);
    }

    @NonNull
    public Observable<RealmTutorCard> getRealm(@NonNull Realm realm) {
        return
                Observable
                        .fromCallable(() -> {
                            String[] fields = new String[] {
                                    "lastAccess",
                                    "id",
                            };

                            Sort[] sorts = new Sort[] {
                                    Sort.DESCENDING,
                                    Sort.DESCENDING
                            };

                            // getCards is called straight on the findFirst result, so a
                            // non-deleted group with this id must exist when the Observable is
                            // subscribed.
                            RealmResults<RealmTutorCard> cards = realm
                                    .where(RealmTutorGroup.class)
                                    .equalTo("id", mGroupId)
                                    .equalTo("isDeleted", false)
                                    .findFirst()
                                    .getCards()
                                    .sort(fields, sorts);

                            return cards;
                        })
                        .flatMap(Observable::from);
    }

    @NonNull
    public Observable<RealmTutorCard> getRealm(@NonNull TutorCardLearningStatus learningStatus) {
        // Status filtering happens in memory for each emitted card, not in the Realm query. A card
        // whose status is null is dropped, because equals on the enum name returns false.
        return getRealm()
                .filter(card -> learningStatus.name().equals(card.getLearningStatus()));
    }
}

/*
 * Streams the current profile's non-deleted tutor cards for the current language pair, in either
 * direction, most recently accessed first. getRealm() gets a Realm from RealmHelper.object and
 * flattens the Observable built by getRealm(Realm), which emits each row of a sorted query.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import rx.Observable;

public class GetCardsForCurrentLangDirection implements GetCardsUseCase {
    /**
     * Source of the language direction; its current pair is read on each getRealm(Realm) call.
     */
    private final TutorLangDirections mLangDirections;

    public GetCardsForCurrentLangDirection(@NonNull TutorLangDirections langDirections) {
        mLangDirections = langDirections;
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
        // The pair and the user id are read when getRealm(Realm) is called, while the query runs
        // only on subscription inside fromCallable. A direction change between those two moments
        // is not seen.
        TutorLangDirection langDirection = mLangDirections.getCurrent();

        int sourceLang = langDirection.getLangFrom();
        int targetLang = langDirection.getLangTo();
        String userId = Profile.getInstance().getId();

        return Observable
                .fromCallable(() -> {
                    String[] fields = new String[] {
                            "lastAccess",
                            "id",
                    };

                    // Cards sort by lastAccess descending and, for equal lastAccess, by id
                    // descending, so ties still get a fixed order.
                    Sort[] sorts = new Sort[] { Sort.DESCENDING, Sort.DESCENDING };

                    // For languages 1 and 2, cards stored as 1 to 2 and as 2 to 1 both match.
                    RealmQuery<RealmTutorCard> query = realm
                            .where(RealmTutorCard.class)
                            .equalTo("user.id", userId)
                            .equalTo("isDeleted", false)
                            .beginGroup()
                                .beginGroup()
                                    .equalTo("sourceLangId", sourceLang)
                                    .equalTo("targetLangId", targetLang)
                                .endGroup()
                                .or()
                                .beginGroup()
                                    .equalTo("sourceLangId", targetLang)
                                    .equalTo("targetLangId", sourceLang)
                                .endGroup()
                            .endGroup();


                    RealmResults<RealmTutorCard> results = query
                            .sort(fields, sorts)
                            .findAll();

                    return results;
                })
                .flatMap(Observable::from);
    }
}

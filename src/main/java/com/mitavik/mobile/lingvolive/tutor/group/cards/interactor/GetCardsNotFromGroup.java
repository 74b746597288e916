/*
 * Lists the current user's cards that can still be added to one group. The group id and the
 * current language pair are fixed at construction. getRealm() runs the query on a Realm supplied
 * through RealmHelper.object and flattens the result, so callers receive one emission per card.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import io.realm.Realm;
import io.realm.Sort;

import rx.Observable;

public class GetCardsNotFromGroup implements GetCardsUseCase {

    private final String mGroupId;
    private final int mLangTo;
    private final int mLangFrom;

    public GetCardsNotFromGroup(@NonNull String groupId, @NonNull TutorLangDirections langDirections) {
        mGroupId = groupId;
        // Only the current direction is kept, but the query also matches its reverse. For example,
        // a pair from 1 to 2 also finds cards stored as 2 to 1.
        mLangTo = langDirections.getCurrent().getLangTo();
        mLangFrom = langDirections.getCurrent().getLangFrom();
    }

    @Override
    @NonNull
    public Observable<RealmTutorCard> getRealm() {
        // RealmHelper.object emits the Observable returned by getRealm(Realm); flatMap(o -> o)
        // unwraps it into the cards themselves.
        return RealmHelper.object(this::getRealm)
                .flatMap(o -> o);
    }


    /**
     * The query runs once for each user id emitted by Profile.emitIdOrThrow. It drops deleted
     * cards and cards whose groups already include mGroupId, and orders the rest by lastAccess,
     * newest first. Observable.from then turns the findAll results into separate emissions.
     */
    @NonNull
    public Observable<RealmTutorCard> getRealm(@NonNull Realm realm) {

        final String[] fieldNames = {
                "lastAccess",
                "id",
        };

        final Sort[] sortOrder = {
                Sort.DESCENDING,
                Sort.DESCENDING,
        };

        // Cards of the current user in either language direction that are not yet in the group
        return Profile.emitIdOrThrow()
                .flatMap(userId -> Observable.from(realm
                        .where(RealmTutorCard.class)
                        .beginGroup()
                        .equalTo("user.id", userId)
                        .equalTo("isDeleted", false)
                        .beginGroup().beginGroup()
                        .equalTo("sourceLangId", mLangFrom)
                        .equalTo("targetLangId", mLangTo)
                        .endGroup()
                        .or()
                        .beginGroup()
                        .equalTo("sourceLangId", mLangTo)
                        .equalTo("targetLangId", mLangFrom)
                        .endGroup()
                        .endGroup()
                        .beginGroup().not().contains("groups.id", mGroupId).endGroup()
                        .endGroup()
                        .sort("lastAccess", Sort.DESCENDING)
                        .findAll())
                );

    }

}

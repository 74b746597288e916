/*
 * Counts a user's non-deleted tutor cards for one language pair, taken in either direction. Each
 * instance fixes the pair at construction. count() waits for emitIdOrThrow, runs the instance
 * query inside a Realm sandbox and turns the Long count into an Integer. Subclasses narrow the
 * count by overriding condition, which the instance query applies. The static query builds the
 * same pair filter without that hook.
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

import rx.Observable;

public class GetCardsCount {
    private final int mSourceLang;
    private final int mTargetLang;

    public GetCardsCount(int sourceLang, int targetLang) {
        mSourceLang = sourceLang;
        mTargetLang = targetLang;
    }

    /**
     * The current direction is read once here, so later changes to langDirections do not affect
     * this instance.
     */
    public GetCardsCount(@NonNull TutorLangDirections langDirections) {
        TutorLangDirection langDirection = langDirections.getCurrent();
        mSourceLang = langDirection.getLangFrom();
        mTargetLang = langDirection.getLangTo();
    }

    @NonNull
    public static RealmQuery query(@NonNull Realm realm, @NonNull String userId, int sourceLang, int targetLang) {
        // Either direction matches: for source 1 and target 2, cards stored as 1 to 2 and as 2 to
        // 1 are both counted.
        RealmQuery query = realm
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

        return query;
    }

    @NonNull
    public Observable<Integer> count() {
        return Profile.emitIdOrThrow()
                .flatMap(id -> {
                    return RealmHelper
                            .sandboxObservable(realm -> {
                                // The count runs inside the sandbox lambda. The Observable it
                                // returns is flattened by the next flatMap, and intValue then
                                // narrows the Long.
                                Observable<Long> result = Observable.just(query(realm, id).count());
                                return result;
                            });
                })
                .flatMap(rx -> rx)
                .map(Long::intValue);
    }

    @NonNull
    private RealmQuery query(@NonNull Realm realm, @NonNull String userId) {
        RealmQuery query = realm.where(RealmTutorCard.class);

        query.equalTo("user.id", userId);
        query.equalTo("isDeleted", false);

        // condition is applied at the top level and again inside the first direction group. The
        // top-level one already constrains every row, so the inner one does not change which cards
        // match.
        query = condition(query);

        query.beginGroup();
            query.beginGroup();
                query.equalTo("sourceLangId", mSourceLang);
                query.equalTo("targetLangId", mTargetLang);
                query = condition(query);
            query.endGroup();
            query.or();
            query.beginGroup();
                query.equalTo("sourceLangId", mTargetLang);
                query.equalTo("targetLangId", mSourceLang);
            query.endGroup();
        query.endGroup();

        return query;
    }

    /**
     * Hook for subclasses; the base returns the query unchanged, so nothing extra is filtered.
     */
    @NonNull
    protected RealmQuery condition(@NonNull RealmQuery query) {
        return query;
    }
}

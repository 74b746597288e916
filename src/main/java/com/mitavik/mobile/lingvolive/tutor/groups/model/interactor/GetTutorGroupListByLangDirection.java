/*
 * Finds the signed-in user's non-deleted groups for a language pair, matched in either direction,
 * either as mapped TutorGroup lists or as a count. The pair is fixed in the constructor. Each call
 * reads the profile id first and runs the query inside RealmHelper's sandbox. The static query()
 * builds the same filter for callers that have their own Realm.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.mapper.TutorGroupsMapper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;

import rx.Observable;

public class GetTutorGroupListByLangDirection implements GetTutorGroupListUseCase {

    private static final String TAG = "GetTutorGroupListByLangDirection";

    private final int mSourceLang;
    private final int mTargetLang;

    public GetTutorGroupListByLangDirection(int sourceLang, int targetLang) {
        mSourceLang = sourceLang;
        mTargetLang = targetLang;
    }

    @Override
    @NonNull
    public Observable<List<TutorGroup>> get() {
        // Same filter as query(), written out inline and finished with findAll before mapping.
        return Profile.emitIdOrThrow().flatMap(s -> RealmHelper.sandboxObservable(realm -> TutorGroupsMapper.map(
                realm.where(RealmTutorGroup.class)
                        .equalTo("user.id", s)
                        .equalTo("isDeleted", false)
                        .beginGroup()
                        .beginGroup()
                        .equalTo("sourceLangId", mSourceLang)
                        .equalTo("targetLangId", mTargetLang)
                        .endGroup()
                        .or()
                        .beginGroup()
                        .equalTo("sourceLangId", mTargetLang)
                        .equalTo("targetLangId", mSourceLang)
                        .endGroup()
                        .endGroup()
                        .findAll())));
    }

    @NonNull
    public Observable<Integer> count() {
        // The lambda returns an Observable of the count, so the outer stream carries an Observable
        // that flatMap(observable -> observable) unwraps. The long count is then narrowed to int.
        return Profile.emitIdOrThrow().flatMap(s -> RealmHelper.sandboxObservable(realm -> Observable.just(query(realm, s).count()))).flatMap(observable -> observable).map(Long::intValue);
    }

    @NonNull
    private RealmQuery query(@NonNull Realm realm, @NonNull String userId) {
        return query(realm, userId, mSourceLang, mTargetLang);
    }

    /**
     * Matches the pair both ways: with sourceLang 1 and targetLang 2, groups stored as (1, 2) and
     * as (2, 1) both match. The outer beginGroup/endGroup keeps the or() inside, so the user and
     * isDeleted conditions apply to both branches. The query is returned unexecuted, so callers
     * can add sorting or call count or findAll.
     */
    @NonNull
    public static RealmQuery query(@NonNull Realm realm, @NonNull String userId, int sourceLang, int targetLang) {
        return realm.where(RealmTutorGroup.class)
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
    }
}

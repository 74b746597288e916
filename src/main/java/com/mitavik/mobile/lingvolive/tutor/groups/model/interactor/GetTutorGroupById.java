/*
 * Loads several groups by id for the signed-in user and maps them to domain TutorGroup objects.
 * get() passes the profile id into a sandboxed Realm read. getRealm can also be called directly
 * with an open Realm.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.mapper.TutorGroupsMapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetTutorGroupById {

    public GetTutorGroupById() {
    }

    @NonNull
    public Observable<List<TutorGroup>> get(@NonNull List<String> groupIds) {
        // The sandbox runs the read and the mapping together, and Observable.just wraps the
        // finished list.
        return Profile.emitIdOrThrow().flatMap(s -> Observable.just(RealmHelper.sandbox(realm -> TutorGroupsMapper.map(getRealm(realm, s, groupIds)))));
    }

    @NonNull
    public List<RealmTutorGroup> getRealm(@NonNull Realm realm, @NonNull String userId, @NonNull List<String> ids) {
        List<RealmTutorGroup> groupList = new ArrayList<>();
        // One query per id keeps the output in input order. Ids that are missing, deleted or owned
        // by another user are skipped, and a repeated id yields its group twice. Example: ids [a,
        // x, a] with x absent give [a, a].
        for (String id : ids) {
            RealmTutorGroup group = realm.where(RealmTutorGroup.class).equalTo("id", id)
                    .equalTo("user.id", userId).equalTo("isDeleted", false).findFirst();
            if (group != null) {
                groupList.add(group);
            }
        }

        return groupList;
    }

}

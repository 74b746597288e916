/*
 * Looks up one stored group by id in a Realm supplied by the caller, leaving out soft-deleted
 * groups. It does not filter by owner.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.Realm;

public class GetGroupById {

    private final Realm mRealm;

    public GetGroupById(@NonNull Realm realm) {
        mRealm = realm;
    }

    @NonNull
    public RealmTutorGroup getRealm(@NonNull String id) {
        // findFirst returns a managed object tied to mRealm, usable only while that Realm is open.
        RealmTutorGroup group = mRealm.where(RealmTutorGroup.class).equalTo("id", id)
                .equalTo("isDeleted", false).findFirst();
        return group;
    }
}

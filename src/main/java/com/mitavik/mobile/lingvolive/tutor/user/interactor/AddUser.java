/*
 * Inserts a user with the given id into Realm unless one already exists, doing the lookup and
 * insert inside RealmHelper.sandboxSaved.
 */
package com.mitavik.mobile.lingvolive.tutor.user.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser;

import io.realm.Realm;

public class AddUser {

    private static final String TAG = "AddUser";

    public void add(@NonNull String id) {
        Logger.d(TAG, "AddUser. Add userId = " + id);
        RealmHelper.sandboxSaved(realm -> addInner(realm, id));
    }

    private void addInner(@NonNull Realm realm, @NonNull String id) {
        Logger.d(TAG, "AddUser. Add userId = " + id);
        // Looking up by id first makes add idempotent: a second call with the same id finds the
        // row and writes nothing.
        RealmUser user = realm.where(RealmUser.class).equalTo("id", id).findFirst();
        if (user == null) {
            RealmUser newUser = new RealmUser.Builder().setId(id).build();
            realm.copyToRealm(newUser);
        }
    }
}

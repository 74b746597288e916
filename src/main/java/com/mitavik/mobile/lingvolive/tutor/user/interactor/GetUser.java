/*
 * Reads users from the Realm passed to the constructor.
 */
package com.mitavik.mobile.lingvolive.tutor.user.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser;

import io.realm.Realm;
import io.realm.RealmResults;

public class GetUser {

  private final Realm mRealm;

  public GetUser(@NonNull Realm realm) {
    mRealm = realm;
  }

  private static final String TAG = "GetUser";

  @NonNull
  public RealmUser get(@NonNull String id) {
    // When no row has this id, a new unsaved RealmUser with that id is returned, so callers get a
    // user object rather than null.
    RealmUser user = mRealm.where(RealmUser.class).equalTo("id", id).findFirst();
    if (user == null) {
      user = new RealmUser.Builder().setId(id).build();
    }
    return user;
  }

  @NonNull
  public RealmResults<RealmUser> get() {
    return mRealm.where(RealmUser.class).findAll();
  }
}

/*
 * Keeps one RealmSyncTimestamp row per user, holding the device time of the last sync in
 * milliseconds and a server timestamp string. Both getters create the row with 0 and an empty
 * string when it is missing. set replaces both values, refreshTime stamps only the device time,
 * and rollback moves it one hour back. Every method first resolves the user id through the profile
 * and fails if there is none.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import android.text.format.DateUtils;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp.RealmSyncTimestamp;

import io.realm.Realm;

import java.util.Date;

import rx.Completable;
import rx.Observable;

public class SyncTimestampManager {
    public Observable<Long> getTimestamp() {
        return Profile.emitIdOrThrow()
                .map(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    RealmSyncTimestamp timestampObj = realm.where(RealmSyncTimestamp.class)
                            .equalTo("userId", userId).findFirst();
                    // A first read stores a zero time, so SyncHourPassed compares now against 0,
                    // far past one hour, and treats the user as due for sync.
                    if (timestampObj == null) {
                        final RealmSyncTimestamp newTimestamp = new RealmSyncTimestamp(userId, 0, "");
                        realm.copyToRealm(newTimestamp);
                        timestampObj = newTimestamp;
                    }

                    return timestampObj.getTimestamp();
                })).flatMap(a -> a);

    }

    public Observable<String> getServerTimestamp() {
        return Profile.emitIdOrThrow()
                .map(userId -> Observable.just(RealmHelper.sandboxTransaction(realm -> {
                    RealmSyncTimestamp timestampObj = realm.where(RealmSyncTimestamp.class)
                            .equalTo("userId", userId).findFirst();
                    if (timestampObj == null) {
                        final RealmSyncTimestamp newTimestamp = new RealmSyncTimestamp(userId, 0, "");
                        realm.copyToRealm(newTimestamp);
                        timestampObj = newTimestamp;
                    }
                    final String serverTimestamp = timestampObj.getServerTimestamp();
                    // A stored null is turned into an empty string, so callers get no null from
                    // here.
                    return serverTimestamp == null ? "" :  serverTimestamp;
                }))).flatMap(a -> a);
    }

    public Observable<Boolean> set(String serverTimestamp) {
        return Profile.emitIdOrThrow()
                .map(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    // The local time always comes from the device clock at the moment of writing.
                    realm.insertOrUpdate(new RealmSyncTimestamp(userId, new Date().getTime(), serverTimestamp));
                    return true;
                }))
                .flatMap(a -> a);
    }

    public Observable<Boolean> refreshTime() {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    // Unlike the getters, this does not create a missing row, so a row must
                    // already exist from an earlier get or set.
                    RealmSyncTimestamp timestampObj = realm.where(RealmSyncTimestamp.class)
                            .equalTo("userId", userId).findFirst();
                    timestampObj.setTimestamp(new Date().getTime());
                    realm.insertOrUpdate(timestampObj);
                    return true;
                }));
    }

    public Completable rollback() {
        return Profile.emitIdOrThrow()
                .map(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    RealmSyncTimestamp timestampObj = realm.where(RealmSyncTimestamp.class)
                            .equalTo("userId", userId).findFirst();
                    // Stores exactly one hour before now, which is the threshold SyncHourPassed
                    // compares against.
                    timestampObj.setTimestamp(new Date().getTime() - DateUtils.HOUR_IN_MILLIS);
                    realm.insertOrUpdate(timestampObj);
                    return true;
        })).toCompletable();
    }
}

/*
 * Keeps the queues of card-to-group link additions and removals in Realm for the current profile
 * and reads them back per user. Queuing an addition removes a queued removal of the same
 * card-group pair, and queuing a removal removes a queued addition, so the later call replaces the
 * earlier one. Writes run in RealmHelper transactions, while the two reads use RealmHelper.sandbox
 * without a write transaction.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.mapper.LinkRealmToModelMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class GetSyncLink {

    /**
     * Static, so all instances share it. The lock is held only while the create and read-create
     * observables are assembled; the Realm work inside them runs later on subscription, outside
     * the lock.
     */
    private static final Object mLockObject = new Object();

    /**
     * Queues a link from each card to the group within one transaction and emits true whatever the
     * number of ids, including zero.
     */
    public Observable<Boolean> create(@NonNull List<String> cardIds, @NonNull String groupId) {
        synchronized (mLockObject) {
            return Profile.emitIdOrThrow()
                    .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                        for (String cardId : cardIds) {
                            smartCreate(realm, userId, cardId, groupId);
                        }
                        return true;
                    }));
        }
    }

    private boolean smartCreate(@NonNull Realm realm, @NonNull String userId, @NonNull String cardId, @NonNull String groupId) {
        // Cancels a pending removal of the same card-group pair first, taking only the first
        // match.
        RealmSyncLinkDelete realmSyncLinkDelete = realm.where(RealmSyncLinkDelete.class)
                .equalTo("cardId", cardId)
                .equalTo("groupId", groupId)
                .findFirst();

        if (realmSyncLinkDelete != null) {
            realmSyncLinkDelete.deleteFromRealm();
        }

        RealmSyncLinkCreate build = new RealmSyncLinkCreate.Builder()
                .setCardId(cardId)
                .setGroupId(groupId)
                .setUserId(userId)
                .build();
        // insertOrUpdate overwrites a row with the same primary key if the model defines one;
        // without a key, repeated calls would add further rows.
        realm.insertOrUpdate(build);
        return true;
    }

    public Observable<Boolean> delete(@NonNull String cardId, @NonNull String groupId) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm ->
                        smartDelete(realm, userId, cardId, groupId) != null));

    }

    /**
     * Mirrors smartCreate: drops a pending addition of the pair, then stores the removal and
     * returns the unmanaged built object for the caller's null check.
     */
    private RealmSyncLinkDelete smartDelete(@NonNull Realm realm, @NonNull String userId, @NonNull String cardId, @NonNull String groupId) {
        RealmSyncLinkCreate realmSyncLinkCreate = realm.where(RealmSyncLinkCreate.class)
                .equalTo("cardId", cardId)
                .equalTo("groupId", groupId)
                .findFirst();

        if (realmSyncLinkCreate != null) {
            realmSyncLinkCreate.deleteFromRealm();
        }

        RealmSyncLinkDelete realmSyncLinkDelete = new RealmSyncLinkDelete.Builder()
                .setCardId(cardId)
                .setGroupId(groupId)
                .setUserId(userId)
                .build();
        realm.insertOrUpdate(realmSyncLinkDelete);
        return realmSyncLinkDelete;
    }

    /**
     * Reads this user's queued additions and maps them to models inside the lambda, so no
     * RealmResults leave RealmHelper.
     */
    public Observable<List<SyncLinkCreate>> getLinksCreate() {
        synchronized (mLockObject) {
            return Profile.emitIdOrThrow()
                    .flatMap(userId ->
                            Observable.just(
                                    RealmHelper.sandbox(realm -> {
                                        RealmResults<RealmSyncLinkCreate> createRealmResults = realm.where(RealmSyncLinkCreate.class)
                                                .equalTo("userId", userId)
                                                .findAll();
                                        return LinkRealmToModelMapper.mapLinkCreate(createRealmResults);
                                    })));
        }
    }

    /**
     * Same pattern as getLinksCreate for queued removals, but built without taking the lock.
     */
    public Observable<List<SyncLinkDelete>> getLinksDelete() {
        return Profile.emitIdOrThrow()
                .flatMap(userId ->
                        Observable.just(
                                RealmHelper.sandbox(realm -> {
                                    RealmResults<RealmSyncLinkDelete> createRealmResults = realm.where(RealmSyncLinkDelete.class)
                                            .equalTo("userId", userId)
                                            .findAll();
                                    return LinkRealmToModelMapper.mapLinkDelete(createRealmResults);
                                })));
    }

}

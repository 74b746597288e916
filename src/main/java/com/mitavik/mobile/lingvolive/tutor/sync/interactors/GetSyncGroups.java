/*
 * Queues local group creations and deletions in Realm for the current profile and reads the
 * create, delete and edit queues back for that user as model lists. Writes run in RealmHelper
 * transactions after Profile.emitIdOrThrow supplies the user id, and each emits whether a record
 * was stored. A deletion first clears the group's pending create and edit entries and every queued
 * link involving the group, then stores the delete record.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.mapper.GroupRealmToModelMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class GetSyncGroups {

    /**
     * Builds an unmanaged creation record and emits true when copyToRealm returns its managed
     * copy.
     */
    public Observable<Boolean> create(@NonNull String groupId) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    RealmSyncTutorGroupCreate groupCreate = new RealmSyncTutorGroupCreate.Builder()
                            .setGroupId(groupId)
                            .setUserId(userId)
                            .build();
                    return realm.copyToRealm(groupCreate) != null;
                }));
    }

    /**
     * Runs smartDelete in a transaction and emits true when it returns a record.
     */
    public Observable<Boolean> delete(@NonNull String groupId) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm ->
                        smartDelete(realm, userId, groupId) != null));

    }

    /**
     * Takes a Realm already in a write transaction, since deleteFromRealm needs one. At most one
     * pending create and one pending edit are removed (findFirst), but all link entries go,
     * because a group can have many card links. The delete record is queued even when a pending
     * create was found.
     */
    public RealmSyncTutorGroupDelete smartDelete(@NonNull Realm realm, @NonNull String userId, @NonNull String groupId) {
        RealmSyncTutorGroupCreate createdGroup = realm.where(RealmSyncTutorGroupCreate.class)
                .equalTo("groupId", groupId)
                .findFirst();
        if (createdGroup != null) {
            createdGroup.deleteFromRealm();
        }
        RealmSyncTutorGroupEdit cardEdit = realm.where(RealmSyncTutorGroupEdit.class)
                .equalTo("groupId", groupId)
                .findFirst();
        if (cardEdit != null) {
            cardEdit.deleteFromRealm();
        }

        // Link entries are matched by group id alone, so entries of every user for that group are
        // removed.
        realm.where(RealmSyncLinkCreate.class)
                .equalTo("groupId", groupId)
                .findAll()
                .deleteAllFromRealm();
        realm.where(RealmSyncLinkDelete.class)
                .equalTo("groupId", groupId)
                .findAll()
                .deleteAllFromRealm();

        RealmSyncTutorGroupDelete groupDelete = new RealmSyncTutorGroupDelete.Builder()
                .setGroupId(groupId)
                .setUserId(userId)
                .build();
        // copyToRealm returns the managed delete record, and delete tests it for null.
        return realm.copyToRealm(groupDelete);
    }

    /**
     * The RealmResults are mapped to models inside the transaction lambda, so only model objects
     * leave RealmHelper; the read runs once the user id is emitted.
     */
    public Observable<List<SyncTutorGroupCreate>> getGroupsCreate() {
        return Profile.emitIdOrThrow()
                .flatMap(userId ->
                        Observable.just(RealmHelper.sandboxTransaction(realm -> {
                            RealmResults<RealmSyncTutorGroupCreate> createRealmResults = realm.where(RealmSyncTutorGroupCreate.class)
                                    .equalTo("userId", userId)
                                    .findAll();
                            return GroupRealmToModelMapper.mapGroupCreate(createRealmResults);
                        })));
    }

    /**
     * Same pattern as getGroupsCreate, applied to the deletion queue.
     */
    public Observable<List<SyncTutorGroupDelete>> getGroupsDelete() {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> Observable.just(RealmHelper.sandboxTransaction(realm -> {
                    RealmResults<RealmSyncTutorGroupDelete> createRealmResults = realm.where(RealmSyncTutorGroupDelete.class)
                            .equalTo("userId", userId)
                            .findAll();
                    return GroupRealmToModelMapper.mapGroupDelete(createRealmResults);
                })));
    }

    /**
     * Same pattern for the edit queue; GetSyncEdit pairs these records with looked-up groups by
     * position.
     */
    public Observable<List<SyncTutorGroupEdit>> getGroupsEdit() {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> Observable.just(RealmHelper.sandboxTransaction(realm -> {
                    RealmResults<RealmSyncTutorGroupEdit> createRealmResults = realm.where(RealmSyncTutorGroupEdit.class)
                            .equalTo("userId", userId)
                            .findAll();
                    return GroupRealmToModelMapper.mapGroupEdit(createRealmResults);
                })));
    }

}

/*
 * Converts queued group sync records read from Realm into plain model objects, mirroring the card
 * mapper with group ids in place of card ids. Each list method iterates its RealmResults in query
 * order, maps every row through the map overload for the row's Realm type and gathers the models
 * in a new LinkedList. Each map overload passes the id, user id, group id and timestamp getters,
 * plus the changes string for edits, to a new model.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit;

import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class GroupRealmToModelMapper {

    /**
     * One model per row in the same order; empty results yield an empty list.
     */
    public static List<SyncTutorGroupCreate> mapGroupCreate(@NonNull RealmResults<RealmSyncTutorGroupCreate> groupCreates) {
        List<SyncTutorGroupCreate> modelGroupCreates = new LinkedList<>();
        for (RealmSyncTutorGroupCreate groupCreate: groupCreates) {
            modelGroupCreates.add(map(groupCreate));
        }
        return modelGroupCreates;
    }

    /**
     * All three single-record methods share the name map and are chosen by parameter type at
     * compile time.
     */
    public static SyncTutorGroupCreate map(@NonNull RealmSyncTutorGroupCreate groupCreate) {
        return new SyncTutorGroupCreate(
                groupCreate.getId(),
                groupCreate.getUserId(),
                groupCreate.getGroupId(),
                groupCreate.getTimestamp()
        );
    }

    public static List<SyncTutorGroupDelete> mapGroupDelete(@NonNull RealmResults<RealmSyncTutorGroupDelete> groupDeletes) {
        List<SyncTutorGroupDelete> modelGroupDeletes = new LinkedList<>();
        for (RealmSyncTutorGroupDelete groupDelete: groupDeletes) {
            modelGroupDeletes.add(map(groupDelete));
        }
        return modelGroupDeletes;
    }

    public static SyncTutorGroupDelete map(@NonNull RealmSyncTutorGroupDelete groupDelete) {
        return new SyncTutorGroupDelete(
                groupDelete.getId(),
                groupDelete.getUserId(),
                groupDelete.getGroupId(),
                groupDelete.getTimestamp()
        );
    }

    public static List<SyncTutorGroupEdit> mapGroupEdit(@NonNull RealmResults<RealmSyncTutorGroupEdit> groupEdits) {
        List<SyncTutorGroupEdit> modelGroupEdits = new LinkedList<>();
        for (RealmSyncTutorGroupEdit groupEdit: groupEdits) {
            modelGroupEdits.add(map(groupEdit));
        }
        return modelGroupEdits;
    }

    public static SyncTutorGroupEdit map(@NonNull RealmSyncTutorGroupEdit groupEdit) {
        // As with card edits, changes is passed ahead of timestamp to match the model
        // constructor's parameter order.
        return new SyncTutorGroupEdit(
                groupEdit.getId(),
                groupEdit.getUserId(),
                groupEdit.getGroupId(),
                groupEdit.getChanges(),
                groupEdit.getTimestamp()
        );
    }
}

/*
 * Converts queued card-to-group link records read from Realm into plain model objects. Each list
 * method walks its RealmResults in query order, maps each row through the map overload for its
 * type and collects the models in a new LinkedList, so order and count match the query. A link
 * record carries both a group id and a card id, passed to the model in that order along with id,
 * user id and timestamp.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete;

import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class LinkRealmToModelMapper {

    /**
     * Returns an empty list when there are no pending link creations.
     */
    public static List<SyncLinkCreate> mapLinkCreate(@NonNull RealmResults<RealmSyncLinkCreate> realmLinkCreates) {
        List<SyncLinkCreate> modelLinkCreates = new LinkedList<>();
        for (RealmSyncLinkCreate realmLinkCreate: realmLinkCreates) {
            modelLinkCreates.add(map(realmLinkCreate));
        }
        return modelLinkCreates;
    }

    public static SyncLinkCreate map(@NonNull RealmSyncLinkCreate realmLinkCreate) {
        return new SyncLinkCreate(
                realmLinkCreate.getId(),
                realmLinkCreate.getUserId(),
                realmLinkCreate.getGroupId(),
                realmLinkCreate.getCardId(),
                realmLinkCreate.getTimestamp()
        );
    }

    public static List<SyncLinkDelete> mapLinkDelete(@NonNull RealmResults<RealmSyncLinkDelete> linkDeletes) {
        List<SyncLinkDelete> modelLinkDeletes = new LinkedList<>();
        for (RealmSyncLinkDelete linkDelete: linkDeletes) {
            modelLinkDeletes.add(map(linkDelete));
        }
        return modelLinkDeletes;
    }

    /**
     * Delete records keep the same group-then-card argument order as creations.
     */
    public static SyncLinkDelete map(@NonNull RealmSyncLinkDelete linkDelete) {
        return new SyncLinkDelete(
                linkDelete.getId(),
                linkDelete.getUserId(),
                linkDelete.getGroupId(),
                linkDelete.getCardId(),
                linkDelete.getTimestamp()
        );
    }
}

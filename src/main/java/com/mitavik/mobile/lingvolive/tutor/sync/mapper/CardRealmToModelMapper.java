/*
 * Converts queued card sync records read from Realm into plain model objects. Each list method
 * walks its RealmResults in query order, calls the matching single-record method for each row and
 * collects the results in a new LinkedList, so the output has one model per row in the same order.
 * The single-record methods read every field through the Realm object's getters and hand them to
 * the model constructor, with no state shared between calls.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit;

import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class CardRealmToModelMapper {

    /**
     * An empty RealmResults gives an empty list rather than null.
     */
    public static List<SyncTutorCardCreate> mapCardCreate(@NonNull RealmResults<RealmSyncTutorCardCreate> cardCreates) {
        List<SyncTutorCardCreate> modelCardCreates = new LinkedList<>();
        for (RealmSyncTutorCardCreate cardCreate : cardCreates) {
            modelCardCreates.add(mapCardCreate(cardCreate));
        }
        return modelCardCreates;
    }

    /**
     * Single-record overload, which the list method above resolves by parameter type.
     */
    public static SyncTutorCardCreate mapCardCreate(@NonNull RealmSyncTutorCardCreate cardCreate) {
        return new SyncTutorCardCreate(
                cardCreate.getId(),
                cardCreate.getUserId(),
                cardCreate.getCardId(),
                cardCreate.getTimestamp()
        );
    }

    public static List<SyncTutorCardDelete> mapCardDelete(@NonNull RealmResults<RealmSyncTutorCardDelete> cardDeletes) {
        List<SyncTutorCardDelete> modelCardDeletes = new LinkedList<>();
        for (RealmSyncTutorCardDelete cardDelete : cardDeletes) {
            modelCardDeletes.add(map(cardDelete));
        }
        return modelCardDeletes;
    }

    public static SyncTutorCardDelete map(@NonNull RealmSyncTutorCardDelete cardDelete) {
        return new SyncTutorCardDelete(
                cardDelete.getId(),
                cardDelete.getUserId(),
                cardDelete.getCardId(),
                cardDelete.getTimestamp()
        );
    }

    /**
     * Same walk as the create and delete lists; the edit models also carry the changes string.
     */
    public static List<SyncTutorCardEdit> mapCardEdit(@NonNull RealmResults<RealmSyncTutorCardEdit> cardEdits) {
        List<SyncTutorCardEdit> modelCardEdits = new LinkedList<>();
        for (RealmSyncTutorCardEdit cardEdit : cardEdits) {
            modelCardEdits.add(map(cardEdit));
        }
        return modelCardEdits;
    }

    public static SyncTutorCardEdit map(@NonNull RealmSyncTutorCardEdit cardEdit) {
        // Argument order follows the SyncTutorCardEdit constructor, which takes changes before
        // timestamp.
        return new SyncTutorCardEdit(
                cardEdit.getId(),
                cardEdit.getUserId(),
                cardEdit.getCardId(),
                cardEdit.getChanges(),
                cardEdit.getTimestamp()
        );
    }
}

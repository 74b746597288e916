/*
 * Reduces sync model lists to bare ids and card-group pairs. Create lists become ArrayLists of
 * ids, while delete lists and link creations become arrays sized to the input and filled index by
 * index, so element i always comes from input element i. Link creations and deletions both turn
 * into SyncCardGroupRelations built with the card id first and the group id second.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.group.SyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.link.SyncLinkDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncCardGroupRelations;

import java.util.ArrayList;
import java.util.List;

public class SyncTutorMapper {

    /**
     * Duplicate card ids are kept, and the result is empty for an empty input.
     */
    public static List<String> mapCardCreate(@NonNull List<SyncTutorCardCreate> cardCreates) {
        List<String> cardIds = new ArrayList<>();
        for (SyncTutorCardCreate cardCreate: cardCreates) {
            cardIds.add(cardCreate.getCardId());
        }
        return cardIds;
    }

    public static List<String> mapGroupCreate(@NonNull List<SyncTutorGroupCreate> groupCreates) {
        List<String> groupIds = new ArrayList<>();
        for (SyncTutorGroupCreate groupCreate: groupCreates) {
            groupIds.add(groupCreate.getGroupId());
        }
        return groupIds;
    }

    @NonNull
    public static SyncCardGroupRelations[] mapSyncLinkCreate(@NonNull List<SyncLinkCreate> linkCreates) {
        // The array length equals the list size; for links with card c1 in group g1 and card c2 in
        // group g2 the result is relation(c1, g1) then relation(c2, g2).
        SyncCardGroupRelations[] syncCardGroupRelations = new SyncCardGroupRelations[linkCreates.size()];
        for (int i = 0; i < syncCardGroupRelations.length; i++) {
            SyncLinkCreate link = linkCreates.get(i);
            syncCardGroupRelations[i] = new SyncCardGroupRelations(link.getCardId(), link.getGroupId());
        }
        return syncCardGroupRelations;
    }

    /**
     * There is no null check on the list, so a null argument fails with a NullPointerException at
     * size().
     */
    public static String[] mapSyncCardsDelete(List<SyncTutorCardDelete> syncTutorCardDeletes) {
        String[] ids = new String[syncTutorCardDeletes.size()];
        for (int i = 0; i < syncTutorCardDeletes.size(); i++) {
            ids[i] = syncTutorCardDeletes.get(i).getCardId();
        }
        return ids;
    }

    public static String[] mapSyncGroupsDelete(List<SyncTutorGroupDelete> syncTutorGroupDeletes) {
        String[] ids = new String[syncTutorGroupDeletes.size()];
        for (int i = 0; i < syncTutorGroupDeletes.size(); i++) {
            ids[i] = syncTutorGroupDeletes.get(i).getGroupId();
        }
        return ids;
    }

    /**
     * Same pairing as mapSyncLinkCreate, reading both ids of each deleted link.
     */
    public static SyncCardGroupRelations[] mapSyncRelationsDelete(List<SyncLinkDelete> syncLinkDeletes) {
        SyncCardGroupRelations[] syncCardGroupRelations = new SyncCardGroupRelations[syncLinkDeletes.size()];
        for (int i = 0; i < syncLinkDeletes.size(); i++) {
            syncCardGroupRelations[i] = new SyncCardGroupRelations(syncLinkDeletes.get(i).getCardId(),
                    syncLinkDeletes.get(i).getGroupId());
        }
        return syncCardGroupRelations;
    }
}

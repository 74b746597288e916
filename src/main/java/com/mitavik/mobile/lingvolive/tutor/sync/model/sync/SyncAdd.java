/*
 * The "add" section of a sync request, which Gson writes as JSON with keys cards, groups and
 * cardGroupRelations, carrying full card and group objects plus card-group link pairs.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.google.gson.annotations.SerializedName;

public class SyncAdd {

    // Added cards
    @SerializedName("cards")
    private final TutorCard[] mCards;

    // Added groups
    @SerializedName("groups")
    private final TutorGroup[] mGroups;

    // Created links
    @SerializedName("cardGroupRelations")
    private final SyncCardGroupRelations[] mRelations;

    /**
     * Each array may be null; with Gson's default settings a null field is omitted from the JSON
     * instead of being written as null.
     */
    public SyncAdd(@Nullable TutorCard[] cards,
                   @Nullable TutorGroup[] groups,
                   @Nullable SyncCardGroupRelations[] relations) {
        mCards = cards;
        mGroups = groups;
        mRelations = relations;
    }
}

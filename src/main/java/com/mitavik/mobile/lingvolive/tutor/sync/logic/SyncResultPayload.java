/*
 * Holds one sync response read by Gson: a server timestamp string, cards and groups to write, and
 * ids of cards and groups to delete.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.logic;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.google.gson.annotations.SerializedName;

/**
 * Contains data returned by a sync operation
 */
public class SyncResultPayload {
    @SerializedName("timestamp")
    private String mTimestamp;
    /**
     * Gson leaves any array whose key is absent as null, which is why ApplyPayload checks each for
     * null before checking its length.
     */
    @SerializedName("cards")
    private TutorCard[] mCards;
    @SerializedName("groups")
    private TutorGroup[] mGroups;
    @SerializedName("deletedCardIds")
    private String[] mDeletedCards;
    @SerializedName("deletedGroupIds")
    private String[] mDeletedGroups;

    public TutorCard[] getCards() {
        return mCards;
    }

    public TutorGroup[] getGroups() {
        return mGroups;
    }

    public String[] getDeletedCards() {
        return mDeletedCards;
    }

    public String[] getDeletedGroups() {
        return mDeletedGroups;
    }

    public String getTimestamp() {
        return mTimestamp;
    }
}

/*
 * One card-group link, written by Gson as an object with keys cardId and groupId; it is the
 * element type of the link arrays in both the add and delete sections.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyncCardGroupRelations {

    @SerializedName("cardId")
    private final String mCardId;

    @SerializedName("groupId")
    private final String mGroupId;

    /**
     * Both ids are nullable and stored as given.
     */
    public SyncCardGroupRelations(@Nullable String cardId,
                                  @Nullable String groupId) {
        mCardId = cardId;
        mGroupId = groupId;
    }
}

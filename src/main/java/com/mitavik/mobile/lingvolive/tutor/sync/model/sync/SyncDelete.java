/*
 * The "delete" section of a sync request, which Gson writes with keys cardIds, groupIds and
 * cardGroupRelations; unlike the add section it carries only ids, not full card or group objects.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyncDelete {

    // Removed cards
    @SerializedName("cardIds")
    private final String[] mCardIds;

    // Removed groups
    @SerializedName("groupIds")
    private final String[] mGroupIds;

    // Removed links
    @SerializedName("cardGroupRelations")
    private final SyncCardGroupRelations[] mRelations;

    /**
     * Any of the three arrays may be null, and none is checked or copied.
     */
    public SyncDelete(@Nullable String[] cardIds,
                      @Nullable String[] groupIds,
                      @Nullable SyncCardGroupRelations[] relations) {
        mCardIds = cardIds;
        mGroupIds = groupIds;
        mRelations = relations;
    }
}

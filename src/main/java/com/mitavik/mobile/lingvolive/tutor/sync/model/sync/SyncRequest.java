/*
 * Top-level body of a sync request, which Gson writes as a payload object next to the previous
 * sync timestamp.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.sync;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SyncRequest {

    @SerializedName("payload")
    private final SyncRequestPayload mSyncRequestPayload;

    /**
     * The timestamp is held as a String, not a long, and may be null.
     */
    @SerializedName("previousSyncTimestamp")
    private final String mPreviousSyncTimestamp;

    public SyncRequest(@Nullable SyncRequestPayload request,
                       @Nullable String previousSyncTimestamp) {
        this.mSyncRequestPayload = request;
        mPreviousSyncTimestamp = previousSyncTimestamp;
    }
}

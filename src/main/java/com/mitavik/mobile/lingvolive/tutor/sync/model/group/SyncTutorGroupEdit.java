/*
 * Immutable record of one edit to a tutor group waiting to be synced, holding an event id, user
 * id, group id, a changes string and a timestamp; only the group id and changes can be read back.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.group;

import android.support.annotation.NonNull;

public class SyncTutorGroupEdit {

    private final String mId;
    private final String mUserId;
    private final String mGroupId;
    private final long mTimestamp;
    private final String mChanges;

    /**
     * The changes string comes before the timestamp in the parameter list and is stored exactly as
     * passed.
     */
    public SyncTutorGroupEdit(@NonNull String id,
                              @NonNull String userId,
                              @NonNull String groupId,
                              @NonNull String changes,
                              long timestamp) {
        mId = id;
        mUserId = userId;
        mGroupId = groupId;
        mTimestamp = timestamp;
        mChanges = changes;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getChanges() {
        return mChanges;
    }
}

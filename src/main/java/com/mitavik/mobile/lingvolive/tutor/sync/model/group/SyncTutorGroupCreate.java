/*
 * Immutable record of one tutor group created locally and waiting to be synced, holding an event
 * id, the owning user id, the group id and a timestamp.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.group;

import android.support.annotation.NonNull;

public class SyncTutorGroupCreate {

    private final String mId;
    private final String mUserId;
    private final String mGroupId;
    private final long mTimestamp;

    public SyncTutorGroupCreate(@NonNull String id,
                                @NonNull String userId,
                                @NonNull String groupId,
                                long timestamp) {
        mId = id;
        mUserId = userId;
        mGroupId = groupId;
        mTimestamp = timestamp;
    }

    /**
     * Only the group id is readable; the event id, user id and timestamp are stored but have no
     * getter.
     */
    public String getGroupId() {
        return mGroupId;
    }
}

/*
 * Immutable record of a card being unlinked from a group, holding an event id, user id, group id,
 * card id and timestamp, all set once by the constructor.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.link;

import android.support.annotation.NonNull;

public class SyncLinkDelete {

    private final String mId;
    private final String mUserId;
    private final String mGroupId;
    private final long mTimestamp;

    private final String mCardId;

    /**
     * The card id is the fourth argument, after the group id, so swapping the two strings would
     * compile but unlink the wrong pair.
     */
    public SyncLinkDelete(@NonNull String id,
                          @NonNull String userId,
                          @NonNull String groupId,
                          @NonNull String cardId,
                          long timestamp) {
        mId = id;
        mUserId = userId;
        mGroupId = groupId;
        mTimestamp = timestamp;

        mCardId = cardId;
    }

    /**
     * Only the group and card ids have getters; the other fields are write-once and unread here.
     */
    public String getGroupId() {
        return mGroupId;
    }

    public String getCardId() {
        return mCardId;
    }
}

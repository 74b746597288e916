/*
 * Immutable record of one pending card deletion with the same four fields as a creation; getCardId
 * is its only accessor, read when building the array of deleted card ids.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.card;

import android.support.annotation.NonNull;

public class SyncTutorCardDelete {

    private final String mId;
    private final String mUserId;
    private final String mCardId;
    private final long mTimestamp;

    public SyncTutorCardDelete(@NonNull String id, @NonNull String userId, @NonNull String cardId, long timestamp) {
        mId = id;
        mUserId = userId;
        mCardId = cardId;
        mTimestamp = timestamp;
    }

    public String getCardId() {
        return mCardId;
    }
}

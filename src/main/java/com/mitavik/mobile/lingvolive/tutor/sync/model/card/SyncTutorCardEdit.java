/*
 * Immutable record of one pending card edit, holding the card id and a changes string next to the
 * record id, user id and timestamp; only the card id and changes are readable.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.card;

import android.support.annotation.NonNull;

public class SyncTutorCardEdit {

    private final String mId;
    private final String mUserId;
    private final String mCardId;
    private final long mTimestamp;
    private final String mChanges;

    /**
     * The constructor takes changes before timestamp, unlike the field order.
     */
    public SyncTutorCardEdit(@NonNull String id, @NonNull String userId, @NonNull String cardId,
                             @NonNull String changes,long timestamp) {
        mId = id;
        mUserId = userId;
        mCardId = cardId;
        mTimestamp = timestamp;
        mChanges = changes;
    }

    public String getCardId() {
        return mCardId;
    }

    public String getChanges() {
        return mChanges;
    }
}

/*
 * Immutable record of one pending card creation, holding its record id, user id, card id and
 * timestamp; only the card id is readable through a getter.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.model.card;

import android.support.annotation.NonNull;

public class SyncTutorCardCreate {

    private final String mId;
    private final String mUserId;
    private final String mCardId;
    private final long mTimestamp;

    public SyncTutorCardCreate(@NonNull String id, @NonNull String userId, @NonNull String cardId, long timestamp) {
        mId = id;
        mUserId = userId;
        mCardId = cardId;
        mTimestamp = timestamp;
    }

    public String getCardId() {
        return mCardId;
    }
}

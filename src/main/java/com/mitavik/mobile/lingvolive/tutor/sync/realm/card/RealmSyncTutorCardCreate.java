/*
 * Realm-stored record of a card created locally and waiting to be synced. Its Builder assigns a
 * random UUID id and the current time, then the caller must supply the user id and card id before
 * build(). build() throws IllegalArgumentException when either is missing, and unlike the delete
 * and edit builders this one does not fill the user id from the profile.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.card;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

public class RealmSyncTutorCardCreate extends RealmObject {

    /**
     * Filled with a random UUID by the Builder, so each builder yields a distinct row.
     */
    @PrimaryKey
    private String id;
    @Required
    private String userId;
    private long timestamp;

    @Required
    private String cardId;

    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(@NonNull String cardId) {
        this.cardId = cardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * Wraps one instance from construction on; build() returns that same instance, so setters
     * called after build() still change it.
     */
    public static class Builder {
        private RealmSyncTutorCardCreate mCardCreate;

        public Builder() {
            mCardCreate = new RealmSyncTutorCardCreate();
            mCardCreate.setId(UUID.randomUUID().toString());
            // The timestamp is taken when the Builder is created, not when build() runs.
            mCardCreate.setTimestamp(TimeUtils.currentTimeInMillis());
        }

        public Builder setUserId(@NonNull String userId) {
            mCardCreate.setUserId(userId);
            return this;
        }
        public Builder setCardId(@NonNull String cardId) {
            mCardCreate.setCardId(cardId);
            return this;
        }

        public RealmSyncTutorCardCreate build() {

            // The check is against null only, so an empty string passes.
            if (mCardCreate.getUserId() == null) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            if (mCardCreate.getCardId() == null) {
                throw new IllegalArgumentException("CardId should not be null or empty");
            }

            return mCardCreate;
        }
    }
}

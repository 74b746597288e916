/*
 * Realm-stored record of a card deleted locally and waiting to be synced. Its Builder sets a
 * random UUID id, the current time and the current profile's id as user id, so callers usually
 * need only setCardId() before build(). build() throws IllegalArgumentException if the user id or
 * card id is null.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.card;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

public class RealmSyncTutorCardDelete extends RealmObject {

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

        private RealmSyncTutorCardDelete mCardDelete;

        public Builder() {
            mCardDelete = new RealmSyncTutorCardDelete();
            mCardDelete.setId(UUID.randomUUID().toString());
            mCardDelete.setTimestamp(TimeUtils.currentTimeInMillis());
            // Defaults the user id from the Profile singleton; calling setUserId() later replaces
            // it, and if the profile id is null, build() throws unless another id is set.
            setUserId(Profile.getInstance().getId());
        }

        public Builder setUserId(@NonNull String userId) {
            mCardDelete.setUserId(userId);
            return this;
        }

        public Builder setCardId(@NonNull String cardId) {
            mCardDelete.setCardId(cardId);
            return this;
        }

        public RealmSyncTutorCardDelete build() {

            // The check is against null only, so an empty string passes.
            if (mCardDelete.getUserId() == null) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }

            if (mCardDelete.getCardId() == null) {
                throw new IllegalArgumentException("CardId should not be null or empty");
            }

            return mCardDelete;
        }
    }

}

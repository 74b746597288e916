/*
 * Realm record of a card being linked to a group, kept for sync. Its Builder fills in the id and
 * the creation time. The caller must set the user, group and card ids, because build throws on any
 * of them that is still null.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.link;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

/**
 * Realm row recording that a card was linked to a group, keyed by its own random UUID.
 */
public class RealmSyncLinkCreate extends RealmObject {

    @PrimaryKey
    private String id;
    @Required
    private String userId;
    /**
     * Milliseconds captured when the Builder is constructed, not when the link is saved.
     */
    private long timestamp;

    @Required
    private String groupId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(@NonNull String groupId) {
        this.groupId = groupId;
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
     * Each Builder makes one record with a fresh UUID. Linking three cards therefore takes three
     * builders and gives three rows, even for the same group.
     */
    public static class Builder {

        private RealmSyncLinkCreate mLinkCreate;

        /**
         * There is no default user here, unlike the delete builders, so setUserId is required
         * before build.
         */
        public Builder() {
            mLinkCreate = new RealmSyncLinkCreate();
            mLinkCreate.setId(UUID.randomUUID().toString());
            mLinkCreate.setTimestamp(TimeUtils.currentTimeInMillis());
        }

        public Builder setUserId(@NonNull String userId) {
            mLinkCreate.setUserId(userId);
            return this;
        }

        public Builder setGroupId(@NonNull String groupId) {
            mLinkCreate.setGroupId(groupId);
            return this;
        }

        public Builder setCardId(@NonNull String cardId) {
            mLinkCreate.setCardId(cardId);
            return this;
        }

        /**
         * The checks run in the order user, group, card, so the first missing id decides which
         * message is thrown. Empty strings are not rejected.
         */
        public RealmSyncLinkCreate build() {
            if (mLinkCreate.getUserId() == null) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            if (mLinkCreate.getGroupId() == null) {
                throw new IllegalArgumentException("GroupId should not be null or empty");
            }
            if (mLinkCreate.getCardId() == null) {
                throw new IllegalArgumentException("CardId should not be null or empty");
            }
            return mLinkCreate;
        }
    }
}

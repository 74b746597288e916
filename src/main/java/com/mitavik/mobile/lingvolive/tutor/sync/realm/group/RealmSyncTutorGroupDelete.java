/*
 * Realm record of a group deletion, kept for sync. Its Builder fills in the id and the current
 * time, and it also defaults the user to the current profile. The caller sets the group id, and
 * build throws while the user or group id is still null.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.group;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

/**
 * Realm row recording a group deletion, keyed by its own random UUID.
 */
public class RealmSyncTutorGroupDelete extends RealmObject {

    @PrimaryKey
    private String id;
    @Required
    private String userId;
    /**
     * Milliseconds captured when the Builder is constructed, not when the row is stored.
     */
    private long timestamp;

    @Required
    private String groupId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * Mutates one wrapped instance, so a later setter call changes an object that build has
     * already returned.
     */
    public static class Builder {

        private RealmSyncTutorGroupDelete mGroupDelete;

        public Builder() {
            mGroupDelete = new RealmSyncTutorGroupDelete();
            mGroupDelete.setId(UUID.randomUUID().toString());
            mGroupDelete.setTimestamp(TimeUtils.currentTimeInMillis());
            // Defaults the user to the current profile's id, and a later setUserId overrides it.
            // If the profile has no id, build throws unless setUserId was called.
            setUserId(Profile.getInstance().getId());
        }

        public Builder setUserId(@NonNull String userId) {
            mGroupDelete.setUserId(userId);
            return this;
        }

        public Builder setGroupId(@NonNull String groupId) {
            mGroupDelete.setGroupId(groupId);
            return this;
        }

        public RealmSyncTutorGroupDelete build() {
            // Checks only for null, so a blank id from the profile or the caller gets through.
            if (mGroupDelete.getUserId() == null) {
                throw new IllegalArgumentException("UserId should not be null or empty");
            }
            if (mGroupDelete.getGroupId() == null) {
                throw new IllegalArgumentException("GroupId should not be null or empty");
            }
            return mGroupDelete;
        }
    }
}

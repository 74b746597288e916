/*
 * Realm record of an edit to a group, kept for sync. It holds the user, the group, a timestamp and
 * a string naming the changed fields. There is no builder here, so the caller sets each value
 * itself.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.group;

import android.support.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Realm row recording which fields of a group changed, joined by commas in changes.
 */
public class RealmSyncTutorGroupEdit extends RealmObject {

    @PrimaryKey
    private String id;
    @Required
    private String userId;
    /**
     * Has no default: a row whose timestamp was never set stores 0.
     */
    private long timestamp;

    @Required
    private String groupId;
    @Required
    private String changes;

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

    public String getChanges() {
        return changes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}

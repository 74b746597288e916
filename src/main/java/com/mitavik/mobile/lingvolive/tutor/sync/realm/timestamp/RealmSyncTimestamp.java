/*
 * Realm-stored sync timestamp record keyed by user id: the local long timestamp can be read and
 * changed, while the server timestamp string is set only through the full constructor and, being
 * marked required, may not be null in Realm.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.realm.timestamp;

import android.support.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class RealmSyncTimestamp extends RealmObject {
    @PrimaryKey
    private String userId;

    private long timestamp;

    public String getServerTimestamp() {
        return serverTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Required
    private String serverTimestamp;

    public RealmSyncTimestamp() {

    }

    public RealmSyncTimestamp(@NonNull String userId, long timestamp, String serverTimestamp) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.serverTimestamp = serverTimestamp;
    }
}

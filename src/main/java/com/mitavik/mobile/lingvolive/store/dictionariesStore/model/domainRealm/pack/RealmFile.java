/*
 * Realm-stored file metadata holding an int size and a long timestamp, with no primary key; it is
 * reached through the file link of RealmDictionary.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack;

import io.realm.RealmObject;

public class RealmFile extends RealmObject {
    private int size;
    private long timestamp;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

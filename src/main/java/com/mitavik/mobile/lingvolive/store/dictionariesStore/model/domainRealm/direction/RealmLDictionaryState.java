/*
 * Realm-stored int state keyed by id, with one row per id because the id is the primary key. The
 * int is kept as given, and nothing here checks its range.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLDictionaryState extends RealmObject {

    @PrimaryKey
    private String id;
    private int stateOrdinal;

    public RealmLDictionaryState() {
    }

    public int getStateOrdinal() {
        return stateOrdinal;
    }

    public void setStateOrdinal(int stateOrdinal) {
        this.stateOrdinal = stateOrdinal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Realm-stored pair of a description text and its id. Because id is the primary key, no two stored
 * rows share an id.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLDictionaryDescription extends RealmObject {

    @PrimaryKey
    private String id;
    private String description;

    public RealmLDictionaryDescription() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

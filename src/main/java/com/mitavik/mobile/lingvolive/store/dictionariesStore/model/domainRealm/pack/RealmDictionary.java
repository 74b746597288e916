/*
 * Realm-stored record of one dictionary inside a product pack, keyed by a string id. It links to
 * its file metadata and to the product list item that carries it, and exposes plain getters and
 * setters over these fields.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmDictionary extends RealmObject {
    private int from;
    private int to;
    private String name;
    /**
     * Primary key: Realm keeps at most one RealmDictionary per id, so saving another object with
     * an existing id has to go through an update rather than a plain insert.
     */
    @PrimaryKey
    private String id;
    private RealmFile file;

    /**
     * Back-link to the owning RealmProductListItem. Together with that item's dictionaries list it
     * forms a two-way relation that callers must fill from both ends.
     */
    private RealmProductListItem productListItem;

    public RealmFile getFile() {
        return file;
    }

    public void setFile(RealmFile file) {
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmProductListItem getProductListItem() {
        return productListItem;
    }

    public void setProductListItem(RealmProductListItem productListItem) {
        this.productListItem = productListItem;
    }
}

/*
 * Realm-stored snapshot of the product catalogue: a long timestamp plus an ordered list of
 * RealmProductListItem rows, with no primary key of its own.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmProductList extends RealmObject {
    private long timestamp;
    /**
     * Starts as an empty RealmList, so getProductList does not return null on a fresh unmanaged
     * object and items can be added before it is copied into Realm.
     */
    private RealmList<RealmProductListItem> productList = new RealmList<>();

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public RealmList<RealmProductListItem> getProductList() {
        return productList;
    }

    public void setProductList(RealmList<RealmProductListItem> productList) {
        this.productList = productList;
    }
}

/*
 * Realm-stored product pack entry keyed by a string id. It holds name, pricing, publisher and
 * entry-count data, plus the list of RealmDictionary rows the pack contains. Each of those
 * dictionaries points back here through its productListItem field, so the two sides describe one
 * relation and have to be kept consistent by whoever writes them.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.pack;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmProductListItem extends RealmObject {
    /**
     * Primary key: Realm keeps one item per id, so the same pack arriving twice needs an update
     * rather than a plain insert.
     */
    @PrimaryKey
    private String id;
    private String name;
    /**
     * Stored as a double; how packs are ordered by it is decided by the code that reads it.
     */
    private double priority;
    /**
     * price and originalPrice are separate doubles, so any comparison between them is subject to
     * floating-point rounding.
     */
    private double price;
    private String promotion;
    private String publisher;
    private int entryCount;
    private double originalPrice;

    /**
     * Starts empty rather than null, so an unmanaged item can have dictionaries appended before it
     * is copied into Realm.
     */
    private RealmList<RealmDictionary> dictionaries = new RealmList<>();

    public RealmList<RealmDictionary> getDictionaries() {
        return dictionaries;
    }

    public void setDictionaries(RealmList<RealmDictionary> dictionaries) {
        this.dictionaries = dictionaries;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }
}

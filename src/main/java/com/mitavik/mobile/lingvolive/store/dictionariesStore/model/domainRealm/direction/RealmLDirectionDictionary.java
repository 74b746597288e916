/*
 * Realm-stored form of a dictionary within a direction. Its fields hold the same values the
 * transformer sets on LDirectionDictionary: name, id, size, priority, description id, language
 * pair and entry count. The direction field links back to the owning RealmLDirectionItem, whose
 * dictionaryList holds the forward link, and id is the primary key, so no two stored dictionaries
 * share an id.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmLDirectionDictionary extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private int from;
    private int to;
    private double size;
    private double priority;
    /**
     * In the transformer's output this value is the id of the pack the dictionary came from.
     */
    private String descriptionId;
    private RealmLDirectionItem direction;
    private int entryCount;

    public RealmLDirectionDictionary() {
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public void setDescriptionId(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmLDirectionItem getDirection() {
        return direction;
    }

    public void setDirection(RealmLDirectionItem direction) {
        this.direction = direction;
    }

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }
}
